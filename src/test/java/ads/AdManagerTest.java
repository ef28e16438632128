/*
 * Starts the launcher, initialises JsBridge with "game", idles the main looper for a second and
 * clears sent messages. The test then asks AdManager for two rewarded videos while
 * AppLovinSdk.standInNoFill is set, and counts the messages tagged with the second placement.
 */
package ads;

import static org.junit.Assert.assertEquals;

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

// The ad front door as the app starts it (the Application, then the launcher); its rewarded show is MaxAdsTest's.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Before
    public void setUp() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        JsBridge.init("game");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UnityPlayer.sentMessages.clear();
    }

    @Test
    public void interstitialStandsInWhenNoRewardedAdIsReady() {
        AppLovinSdk.standInNoFill = true;
        AdManager.getInstance().showRewardedVideo("first");
        AdManager.getInstance().showRewardedVideo("second");
        AppLovinSdk.standInNoFill = false;
        // Only the second placement is counted. No looper idling happens between the show calls
        // and this assertion.
        assertEquals(4, Collections.frequency(UnityPlayer.sentMessages, ".(second)"));
    }
}
