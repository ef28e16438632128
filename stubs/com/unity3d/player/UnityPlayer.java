// Stand-in for the Unity engine's player view (the engine is not rebuilt): a plain FrameLayout that
// takes the host activity's calls, logs them, and logs each message sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";
    /** Every message sent to the game, as "object.method(data)", so a run or a test can read it. */
    public static final List<String> sentMessages = new ArrayList<>();

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean paused = true;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String data) {
        String message = gameObject + "." + method + "(" + data + ")";
        sentMessages.add(message);
        Log.i(TAG, "UnitySendMessage " + message);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only sets the flag, where the real player also pauses the engine.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent);
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration configuration) {
        Log.i(TAG, "configurationChanged " + configuration.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    /**
     * Always reports the event as handled, though no engine receives it, where the real player
     * hands it to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void destroy() {
        paused = true;
        lifecycleEvents.onUnityPlayerUnloaded();
    }

    public void quit() {
        lifecycleEvents.onUnityPlayerQuitted();
    }
}
