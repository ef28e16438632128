/*
 * Launches UnityPlayerActivity and follows the paths from the engine's calls on JsBridge and from
 * QuariLiaManager to UnityPlayer.sentMessages, the views and the event bus. The game being ready
 * decides whether notices are sent or held, and the held ones go out on init. freshProcess resets
 * ActivityTracker's mask and ready flags and the sent messages before every test. Looper idling
 * runs the posted UI work. Other tests cover duplicate launches, the store page, and notice
 * dialogs, which only appear in the foreground.
 */
package melnoZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.quarilia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Before
    public void freshProcess() throws Exception { // statics live on between tests; a device starts each launch afresh
        // maskShown is private, so it is reset through reflection; set back to false, it lets each
        // launch show the mask again.
        java.lang.reflect.Field f = ActivityTracker.class.getDeclaredField("maskShown");
        f.setAccessible(true);
        f.set(ActivityTracker.getInstance(), false);
        // Not ready means the game has not initialised, so notices are held rather than sent.
        ActivityTracker.getInstance().ready = false;
        UnityPlayer.sentMessages.clear();
    }

    /**
     * Builds the activity through create, start and resume, then runs the work that launch posted.
     */
    private UnityPlayerActivity launch() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void launchShowsPlayerAndMask() {
        ViewGroup content = launch().findViewById(android.R.id.content);
        // The Unity player is the first child of the content view.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(2, content.getChildCount()); // the launch mask over the player
    }

    @Test
    public void resumeReachesFacadeAndBus() {
        List<Object> seen = new ArrayList<>();
        event.EventCenter.getInstance().addListener((key, data) -> seen.add(key), event.EventKey.APP_RESUMED);
        launch();
        assertTrue(seen.contains(event.EventKey.APP_RESUMED));
        // The static foreground flag is set on resume.
        assertTrue(obdeTia.AppContextHolder.foreground);
    }

    @Test
    public void gameInitHidesMaskAndNoticesReachUnity() {
        ViewGroup content = launch().findViewById(android.R.id.content);
        JsBridge.init("game");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the game's init the mask is removed and only the player remains.
        assertEquals(1, content.getChildCount());
        assertFalse(UnityPlayer.sentMessages.isEmpty()); // sendPending: init, consent
        UnityPlayer.sentMessages.clear();
        JsBridge.showRewardedVideoAd("zone");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(UnityPlayer.sentMessages.isEmpty()); // the ad's notices
    }

    @Test
    public void noticesHeldBeforeTheGameIsReadyAreSentOnce() {
        launch();
        com.appsflyer.PurchaseRecord order = new com.appsflyer.PurchaseRecord();
        order.orderId = "77";
        // Before the game is ready, sendPurchases reports false and the notice is held.
        assertFalse(QuariLiaManager.getInstance().sendPurchases(new ArrayList<>(java.util.Collections.singletonList(order))));
        for (int i = 0; i < 2; i++) { // the game inits again after a reload
            JsBridge.init("game");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Two inits still yield a single message with the order id, so held notices are delivered
        // only once.
        assertEquals(1, UnityPlayer.sentMessages.stream().filter(m -> m.contains("\"77\"")).count());
    }

    @Test
    public void bannerNoticesAndServerTimeReachTheGameWhole() {
        launch();
        JsBridge.init("game");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UnityPlayer.sentMessages.clear();
        QuariLiaManager.getInstance().onBannerAdShown("top");
        QuariLiaManager.getInstance().onBannerAdClicked("top");
        QuariLiaManager.getInstance().onBannerAdClosed("top");
        // Three callbacks give three messages, in order, each with the placement name intact.
        assertEquals(java.util.Arrays.asList(".(top)", ".(top)", ".(top)"), UnityPlayer.sentMessages);
        // The double and long forms of the server time agree to within one second.
        assertEquals(JsBridge.serverTimeMillisLong(), JsBridge.serverTimeMillis(), 1000.0);
    }

    @Test
    public void openAppInPlayOpensStorePage() {
        UnityPlayerActivity activity = launch();
        JsBridge.openAppInPlay("com.example.other");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", intent.getDataString());
    }

    @Test
    public void duplicateLaunchFinishes() {
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        // Must be set before create, because the check for a duplicate launch happens there.
        shadowOf(c.get()).setIsTaskRoot(false);
        // A launch that is brought to front and is not the task root finishes during create.
        assertTrue(c.create().get().isFinishing());
    }

    @Test
    public void noticeDialogOnlyInForeground() {
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Once paused, the activity is in the background and showNotice shows nothing.
        c.pause();
        MelneLia.QuariLiaManager.getInstance().showNotice("notice", false, "", "");
        // A null latest dialog shows that no dialog was created while paused.
        assertNull(ShadowDialog.getLatestDialog());
        c.resume();
        MelneLia.QuariLiaManager.getInstance().showNotice("notice", false, "", "");
        // After resume, the same call does show a dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
