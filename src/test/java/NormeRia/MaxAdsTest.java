/*
 * Robolectric tests. Each one builds the launcher activity, initialises JsBridge with "game", runs
 * a second of main-looper work and clears UnityPlayer.sentMessages. It then drives the rewarded,
 * interstitial and banner calls and counts the matching messages with Collections.frequency. Every
 * bridge call is followed by idling the main looper, so work posted there runs before the
 * assertions.
 */
package NormeRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.quarilia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import melnoZa.JsBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// MAX ads as the app starts them (the Application hands AppLovin its ad-unit ids, the launcher sets the ads up) and the
// game calls them (JsBridge); the notices reach the game as messages whose names are hidden: ".(placement)".
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JsBridge.init("game");
        // Lets delayed start-up work posted to the main looper run, and the clear drops the
        // messages it sent, so each test counts only its own.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UnityPlayer.sentMessages.clear();
    }

    @Test
    public void rewardedAdShowsAndItsRewardReachesTheGame() {
        assertTrue(JsBridge.hasRewardedVideoAd("chest"));
        JsBridge.showRewardedVideoAd("chest");
        ShadowLooper.idleMainLooper();
        assertEquals(3, Collections.frequency(UnityPlayer.sentMessages, ".(chest)")); // opened, rewarded, closed
    }

    @Test
    public void interstitialShowsAndTheNextLoadsWhenItCloses() {
        assertTrue(JsBridge.hasInterstitialAd("level_end"));
        JsBridge.showInterstitialAd("level_end");
        ShadowLooper.idleMainLooper();
        assertEquals(2, Collections.frequency(UnityPlayer.sentMessages, ".(level_end)")); // shown, closed
        // Still true after the close, which is how the test shows the next interstitial was
        // loaded.
        assertTrue(JsBridge.hasInterstitialAd("level_end"));
    }

    @Test
    public void bannerShowsInTheLayoutAndIsDismissed() {
        // The banner's parent is the first child of the content view, and the ad view is expected
        // as that layout's first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        JsBridge.showBannerAd(1);
        ShadowLooper.idleMainLooper();
        assertTrue(layout.getChildAt(0) instanceof MaxAdView);
        JsBridge.dismissBannerAd();
        ShadowLooper.idleMainLooper();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void bannerShowsOnARecreatedScreen() {
        JsBridge.showBannerAd(1);
        ShadowLooper.idleMainLooper();
        // A new launcher activity is built while the first banner is showing. The banner must then
        // appear in this new activity's layout.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(); // e.g. after a rotation
        ShadowLooper.idleMainLooper();
        JsBridge.showBannerAd(1);
        ShadowLooper.idleMainLooper();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void bannerLoadsAgainAfterAFailedLoad() {
        // Set only while this launcher is built, so the load made at its start runs under the flag
        // and later loads do not.
        AppLovinSdk.standInNoFill = true;
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AppLovinSdk.standInNoFill = false;
        JsBridge.showBannerAd(1); // reloads
        ShadowLooper.idleMainLooper();
        JsBridge.showBannerAd(1);
        ShadowLooper.idleMainLooper();
        UnityPlayer.sentMessages.clear();
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList(".()"), UnityPlayer.sentMessages); // the new banner's click reaches the game
    }
}
