/*
 * Checks that a FETCH_RESULT event dispatched on EventCenter reaches SessionClock after its init,
 * and that the clock takes its time from the reply's data.
 */
package event;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import WelteLor.SessionClock;
import model.ServiceEvent;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    @Test
    public void fetchResultPostedOnTheBusReachesSessionClock() {
        // SessionClock.init registers for FETCH_RESULT, the key RemoteBridge posts a fetched reply under;
        // its time key is a hidden string, "" here
        SessionClock.getInstance().init();
        ServiceEvent reply = new ServiceEvent();
        // 1000 is the server time carried in the reply; once it is applied, the clock reads near
        // that value rather than near the current epoch milliseconds.
        reply.data = "{\"\":1000}";
        EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT, reply);
        // A bound of 100000 is far below any current wall-clock reading in milliseconds, so
        // passing shows that the reply's time was taken.
        assertTrue(SessionClock.getInstance().getCurrentTime() < 100000);
    }
}
