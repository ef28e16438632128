/*
 * Runs the whole app once and makes no assertions; its result is what it prints. Robolectric's log
 * is routed to standard output so the app's own logging shows up alongside the printed lines. The
 * local server is always shut down in the finally block, even when the launch or a call throws.
 */
package com.quarilia;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Security;
import java.util.concurrent.TimeUnit;

// The start command (README): plays the host. Installs the device's key store, starts the game-server stand-in,
// creates, starts and resumes the launcher, lets posted work run, makes the game's calls, prints the app's log, the
// messages sent to Unity and the views it shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Routes every Log call made by the app to standard output.
        ShadowLog.stream = System.out;
        // The provider is added before the activity is built, so any key store lookup made during
        // launch can find it.
        Security.addProvider(new keystore.AndroidKeyStoreProvider());
        gameserver.GameServer server = gameserver.GameServer.start(gameserver.GameServer.DEFAULT_PORT);
        try {
            UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
            // Advances the looper clock by three seconds, so work posted with a delay during
            // launch also runs.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // the game's calls, as the engine makes them once it has loaded
            melnoZa.JsBridge.init("game");
            melnoZa.JsBridge.showRewardedVideoAd("zone");
            // One more second lets the notices posted by the ad call run before the messages are
            // printed.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("== messages to Unity: " + com.unity3d.player.UnityPlayer.sentMessages);
            System.out.println("== views");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.shutdown();
        }
    }

    /**
     * Prints the view tree depth first, adding two spaces of indent per level, with each view's
     * class name and size.
     */
    private static void print(View v, String indent) {
        System.out.println(indent + v.getClass().getName() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
