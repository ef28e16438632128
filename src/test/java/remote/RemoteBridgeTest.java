package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.bGx2ufU_quarilia_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import WelteLor.SessionClock;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import model.IdListRequest;
import model.ServiceEvent;
import obdeTia.AppContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteBridgeTest {
    @Test
    public void listRequestReachesTheServerAndItsReplyComesBack() throws Exception {
        GameServer server = GameServer.start(0);
        try {
            AppContextHolder.init(RuntimeEnvironment.getApplication());
            bGx2ufU_quarilia_2.zJnDx3t_quarilia = new String[]{"ws://127.0.0.1:" + server.getPort()};
            ServiceManager.getInstance().init();
            ServiceManager.getInstance().start();
            IdListRequest request = new IdListRequest(); // the reward list request (RewardManager.requestList)
            request.data.ids = Collections.singletonList("7");
            List<ServiceEvent> replies = new CopyOnWriteArrayList<>();
            assertTrue(RemoteBridge.getInstance().send("", request, replies::add));
            long end = System.currentTimeMillis() + 10000;
            while (replies.isEmpty()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            JSONObject reply = new JSONObject(replies.get(0).data);
            assertEquals(0, reply.getInt("code"));
            assertEquals("7", reply.getJSONObject("data").getJSONArray("sections").getJSONObject(0).getString("title"));
        } finally {
            ServiceManager.getInstance().getClient().recycle();
            server.shutdown();
        }
    }

    @Test
    public void serverClockFollowsAFetchedTime() throws Exception {
        ServiceManager.getInstance().init();
        long serverTime = System.currentTimeMillis() - 3600_000L;
        ServiceEvent result = new ServiceEvent(); // a fetch result as RemoteBridge posts it; the time key is hidden, "" at run time
        result.data = new JSONObject().put("", serverTime).toString();
        EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT, result);
        assertTrue(Math.abs(SessionClock.getInstance().getCurrentTime() - serverTime) < 1000);
    }
}
