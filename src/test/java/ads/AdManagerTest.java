package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.game.BuildConfig;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppLovinHelper;
import com.appsflyer.HostChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import melnoZa.AbstractEventListener;
import melnoZa.ActivityTracker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Waits for the hub (melnoZa/QuariLiaManager, ActivityTracker): move to src/test/java when ads/AdManager compiles.
// Hidden keys and names are "": the server's rewarded list is {"": [{"": ""}]}; the channel switch is set by hand.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> toGame = new ArrayList<>();

    @Before
    public void setUp() {
        HostChecks.channel = BuildConfig.CHANNEL;
        AppLovinHelper.init(RuntimeEnvironment.getApplication(), "banner-unit", "inter-unit", "reward-unit", null, null);
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "key"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().start(activity, new AbstractEventListener() {
            protected boolean track(String name, String payload) { return toGame.add(payload); }
        }, new FrameLayout(activity));
        AdManager.getInstance().handleConfig("{\"\":[{\"\":\"\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        toGame.clear();
    }

    @Test
    public void configuredRewardedUnitShowsAndTheRewardReachesTheGame() {
        AdManager.getInstance().showRewardedVideo("chest");
        assertEquals(3, Collections.frequency(toGame, "chest"));
    }

    @Test
    public void interstitialStandsInWhenNoRewardedAdIsReady() {
        AppLovinSdk.standInNoFill = true;
        AdManager.getInstance().showRewardedVideo("first");
        AdManager.getInstance().showRewardedVideo("second");
        AppLovinSdk.standInNoFill = false;
        assertEquals(4, Collections.frequency(toGame, "second"));
    }
}
