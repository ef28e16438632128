/*
 * Feeds ConfigManager a config response parsed with the app's Gson, then checks the typed values
 * it hands back and that Adjust knows the labelled event. It also sends two conversion configs
 * through EventCenter as relay fetch results and checks the ConversionManager state they leave.
 * Both tests first give AppContextHolder the application.
 */
package welviRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AdjustTracker;
import com.appsflyer.GsonHolder;

import event.EventCenter;
import event.EventKey;
import model.Checkout;
import model.ServiceEvent;
import obdeTia.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndConversionTest {
    @Test
    public void configResponseReachesRemoteConfigAndAdjust() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        String json = "{\"code\":0,\"data\":{\"content\":{\"attributes\":{\"sound\":\"true\",\"speed\":2.5,\"music\":0,\"hint\":null},"
                + "\"labels\":{\"level_up\":{\"\":\"tok1\"}},\"rules\":{\"\":[{\"key\":\"r1\",\"value\":1}]}}}}";
        ConfigManager.getInstance().handleResponse(GsonHolder.getGson().fromJson(json, Checkout.class));
        assertTrue(ConfigManager.getInstance().getBooleanValue("sound", false));
        assertEquals(2.5f, ConfigManager.getInstance().getNumberValue("speed", 0f), 0f);
        // A numeric 0 reads as false, even with true as the default.
        assertFalse(ConfigManager.getInstance().getBooleanValue("music", true));
        assertTrue(ConfigManager.getInstance().getBooleanValue("hint", true)); // a null value: the default
        assertTrue(AdjustTracker.trackDebug("level_up")); // the channel key is hidden, "" at run time
    }

    @Test
    public void pushedConversionConfigsMerge() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        remote.ServiceManager.getInstance().init();
        for (String data : new String[]{"{\"factor\":-1,\"\":false}", "{\"factor\":0.5,\"\":true}"}) {
            ServiceEvent e = new ServiceEvent(); // the config route's name is hidden, "" at run time
            e.eventName = "";
            e.data = data;
            EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT_RELAY, e);
        }
        // What is left is the second push: threshold 0.5 and enabled, not -1 and disabled.
        assertEquals(0.5f, ConversionManager.getInstance().getThreshold(), 0f);
        assertTrue(ConversionManager.getInstance().isEnabled());
    }
}
