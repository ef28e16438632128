package ads;

import static org.junit.Assert.assertEquals;

import com.android.game.BuildConfig;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.HostChecks;
import com.quarilia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import melnoZa.JsBridge;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The ad front door as the app starts it (the Application, then the launcher). Hidden keys and names are "": the
// server's rewarded list is {"": [{"": ""}]} (handleConfig has no caller yet: the test hands it over); the channel gate
// is opened before the Application starts and closed again for the other test classes.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @BeforeClass
    public static void openGate() {
        HostChecks.channel = BuildConfig.CHANNEL;
    }

    @AfterClass
    public static void closeGate() {
        HostChecks.channel = "";
    }

    @Before
    public void setUp() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        JsBridge.init("game");
        AdManager.getInstance().handleConfig("{\"\":[{\"\":\"\"}]}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UnityPlayer.sentMessages.clear();
    }

    @Test
    public void configuredRewardedUnitShowsAndTheRewardReachesTheGame() {
        AdManager.getInstance().showRewardedVideo("chest");
        assertEquals(3, Collections.frequency(UnityPlayer.sentMessages, ".(chest)"));
    }

    @Test
    public void interstitialStandsInWhenNoRewardedAdIsReady() {
        AppLovinSdk.standInNoFill = true;
        AdManager.getInstance().showRewardedVideo("first");
        AdManager.getInstance().showRewardedVideo("second");
        AppLovinSdk.standInNoFill = false;
        assertEquals(4, Collections.frequency(UnityPlayer.sentMessages, ".(second)"));
    }
}
