package NormeRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.appsflyer.AppLovinHelper;

import java.util.ArrayList;
import java.util.List;

import ads.AdListener;
import ads.BannerAdManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onAdLoadFailed(String p) { events.add("failed"); }
        public void onAdHidden(String p) { events.add("hidden:" + p); }
        public void onAdDisplayed(String p) { events.add("displayed:" + p); }
        public void onAdClicked(String p) { events.add("clicked"); }
        public void onAdLoaded(String p) { events.add("loaded"); }
        public void onAdRewarded(String p) { events.add("rewarded:" + p); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        AppLovinHelper.init(RuntimeEnvironment.getApplication(), "banner-unit", "inter-unit", "reward-unit", null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLovinHelper.init(activity);
    }

    @After
    public void tearDown() {
        BannerAdManager.getInstance().hideBannerAd();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsAndMovesLastDisplayTime() throws Exception {
        InterstitialAdManager ads = InterstitialAdManager.getInstance().setListener(listener).load(activity);
        idle();
        assertTrue(ads.hasInterstitialAd("level_end"));
        long before = ads.getLastDisplayTime();
        Thread.sleep(2);
        ads.showInterstitialAd("level_end");
        assertTrue(events.toString(), events.contains("displayed:level_end") && events.contains("hidden:level_end"));
        assertTrue(ads.getLastDisplayTime() > before);
    }

    @Test
    public void rewardedAdReportsTheRewardToItsListener() {
        RewardedAdManager ads = RewardedAdManager.getInstance().setListener(listener).initialize(activity);
        idle();
        assertTrue(ads.hasRewardedVideo("chest"));
        ads.showRewardedVideo("chest");
        assertTrue(events.toString(), events.contains("rewarded:chest"));
    }

    @Test
    public void bannerShowsInTheContainerAndHides() {
        FrameLayout container = new FrameLayout(activity);
        BannerAdManager banner = BannerAdManager.getInstance().setAdListener(listener);
        banner.init(activity, container);
        idle();
        banner.showBannerAd(0);
        assertEquals(1, container.getChildCount());
        banner.hideBannerAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void reloadShowsANewlyLoadedBanner() {
        FrameLayout container = new FrameLayout(activity);
        BannerAdManager banner = BannerAdManager.getInstance().setAdListener(listener);
        banner.init(activity, container);
        idle();
        banner.showBannerAd(0);
        View first = container.getChildAt(0);
        events.clear();
        banner.reloadAd();
        idle();
        banner.showBannerAd(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        assertEquals("[loaded]", events.toString());
    }
}
