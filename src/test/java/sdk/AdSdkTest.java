/*
 * Drives the ad calls the game makes through JsBridge and checks what appears on screen: OkSpin
 * icon and interactive placements, the AdFly icon overlay, and a reward passed to an AdFly
 * rewarded unit. Before each test a new UnityPlayerActivity is built and JsBridge is bound to it.
 * Loads and view changes are posted to the main looper, so each call is followed by idling it.
 * Overlays are read as the last child of the content view, and opened screens from Robolectric's
 * record of started activities, which hands each intent out once.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.adfly.sdk.interactive.InteractiveAdView;
import com.android.game.BuildConfig;
import com.appsflyer.HostChecks;
import com.jalvivik.ok.gp.activity.WebActivity;
import com.jalvivik.ok.gp.utils.SdkManager;
import com.quarilia.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adbase.RewardedAdAdapter;
import adbase.RewardedAdListener;
import melnoZa.JsBridge;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import rewarded.SecondaryRewardedAdAdapter;

// The in-house ad SDK as the app starts it (the Application's ads.AdManager.init, the launcher's setupAds) and the game
// calls it (JsBridge). Its gate compares the hidden channel ("" at run time) with the build's: the test opens it before
// the Application starts and closes it again for the other test classes.
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private UnityPlayerActivity activity;

    @BeforeClass
    public static void openGate() {
        HostChecks.channel = BuildConfig.CHANNEL;
    }

    @AfterClass
    public static void closeGate() {
        HostChecks.channel = "";
    }

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JsBridge.init("game");
        // Moves the looper clock one second ahead, so start-up tasks posted with a delay of up to
        // a second have run before the test calls in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private View lastOverlay() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no child this is getChildAt(-1), which returns null, so the test then fails on a
        // null view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void okSpinIconShowsOpensTheWebScreenAndHides() {
        JsBridge.okSpinLoadIconAd("spin");
        // The load result is posted, so readiness is checked only after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(JsBridge.okSpinIsIconReady("spin"));
        JsBridge.okSpinShowIconAd("spin", 60, 60, 10, 20);
        ShadowLooper.idleMainLooper();
        View icon = lastOverlay();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The click starts WebActivity at once; no idle is needed before the next started activity
        // is read.
        icon.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Hiding keeps the view attached and only sets it GONE, which is why the same reference is
        // checked afterwards.
        JsBridge.okSpinHideIconAd("spin");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void okSpinInteractiveOfALoadedPlacementOpensItsPage() {
        JsBridge.okSpinLoadIconAd("wheel");
        ShadowLooper.idleMainLooper();
        // Loading the icon is enough to make the same placement's interactive ready.
        assertTrue(JsBridge.okSpinIsInteractiveReady("wheel"));
        JsBridge.okSpinOpenInteractive("wheel");
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("wheel", page.getStringExtra("PlacementId"));
        // The page opened carries the URL that the load stored in SdkManager's placement map for
        // "wheel".
        assertEquals(SdkManager.Singleton.INSTANCE.getPlacementMap().get("wheel").getUrl(), page.getStringExtra("Url"));
    }

    @Test
    public void okSpinInteractiveNeverLoadedIsNotReadyAndFailsToOpen() {
        assertFalse(JsBridge.okSpinIsInteractiveReady("never-loaded"));
        JsBridge.okSpinOpenInteractive("never-loaded");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity()); // onInteractiveOpenFailed: fenraVex.IconAdManager's is empty
    }

    @Test
    public void adFlyIconShowsAndHides() {
        JsBridge.adFlyShowIconAd("fly", 120, 60, 5, 5, false);
        ShadowLooper.idleMainLooper();
        // The AdFly icon comes wrapped: the overlay is a ViewGroup whose first child is the
        // InteractiveAdView.
        ViewGroup overlay = (ViewGroup) lastOverlay();
        assertTrue(overlay.getChildAt(0) instanceof InteractiveAdView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        JsBridge.adFlyHideIconAd("fly");
        ShadowLooper.idleMainLooper();
        // It is the wrapper, not the ad view inside it, that hide sets to GONE.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void adFlyIconShowsOnARecreatedScreen() {
        JsBridge.adFlyShowIconAd("fly", 120, 60, 5, 5, false);
        ShadowLooper.idleMainLooper();
        // launch() replaces activity and binds JsBridge to the new screen, so lastOverlay now
        // reads the new content view. The second show must build its overlay there rather than
        // reuse the one left on the old screen.
        launch(); // e.g. after a rotation
        JsBridge.adFlyShowIconAd("fly", 120, 60, 5, 5, false);
        ShadowLooper.idleMainLooper();
        assertTrue(((ViewGroup) lastOverlay()).getChildAt(0) instanceof InteractiveAdView);
    }

    // The waterfall never makes an AdFly unit (its id is hidden: NormeRia.RewardedVideoManager takes the first branch)
    // and AdFly never loads (the connectivity service's name is hidden), so the unit is made and its reward sent here.
    @Test
    public void adFlyRewardReachesTheWaterfallUnit() {
        List<String> events = new ArrayList<>();
        RewardedAdAdapter unit = new SecondaryRewardedAdAdapter(activity, "adfly");
        unit.setListener(new RewardedAdListener() {
            public void onAdOpened(RewardedAdAdapter a) { events.add("opened"); }
            public void onAdRewarded(RewardedAdAdapter a) { events.add("rewarded"); }
            public void onAdClicked(RewardedAdAdapter a) { events.add("clicked"); }
            public void onAdClosed(RewardedAdAdapter a) { events.add("closed"); }
        });
        // The reward goes through the shared listener of fenraVex.RewardedVideoManager with a null
        // ad. The adapter built above still receives it, and only as a reward, with no open, click
        // or close around it.
        fenraVex.RewardedVideoManager.getInstance().getListener().onAdRewarded(null);
        assertEquals(Collections.singletonList("rewarded"), events);
    }
}
