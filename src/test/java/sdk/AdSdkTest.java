package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adfly.sdk.interactive.InteractiveAdView;
import com.jalvivik.ok.gp.activity.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adbase.RewardedAdAdapter;
import adbase.RewardedAdListener;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rewarded.SecondaryRewardedAdAdapter;

// The in-house ad SDK as ads/AdManager starts it (init, init(Activity)); every hidden config key is "".
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdSdk.initWithConfig(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "key"), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View lastOverlay() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void okSpinIconShowsOpensTheWebScreenAndHides() throws Exception {
        AdSdk.setIconConfig(new JSONArray("[{\"\":\"\"}]"));
        AdSdk.okSpinLoadIconAd("spin");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSdk.okSpinIsIconReady("spin"));
        AdSdk.okSpinShowIconAd("spin", 60, 60, 10, 20);
        View icon = lastOverlay();
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("spin", page.getStringExtra("PlacementId"));
        AdSdk.okSpinHideIconAd("spin");
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void adFlyStartsSoItsIconShowsAndHides() {
        AdSdk.adFlyShowIconAd("fly", 120, 60, 5, 5, false);
        ViewGroup overlay = (ViewGroup) lastOverlay();
        assertTrue(overlay.getChildAt(0) instanceof InteractiveAdView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AdSdk.adFlyHideIconAd("fly");
        assertEquals(View.GONE, overlay.getVisibility());
    }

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
        fenraVex.RewardedVideoManager.getInstance().getListener().onAdRewarded(null);
        assertEquals(Collections.singletonList("rewarded"), events);
    }
}
