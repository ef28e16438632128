package remote;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.bGx2ufU_quarilia_2;
import com.unity3d.player.UnityPlayer;

import WelteLor.SessionClock;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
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
    public void rewardListRequestReachesTheServerAndItsReplyReachesTheGame() throws Exception {
        GameServer server = GameServer.start(0);
        try {
            AppContextHolder.init(RuntimeEnvironment.getApplication());
            bGx2ufU_quarilia_2.zJnDx3t_quarilia = new String[]{"ws://127.0.0.1:" + server.getPort()};
            ServiceManager.getInstance().init();
            ServiceManager.getInstance().start();
            melnoZa.ActivityTracker.getInstance().ready = true; // the game has called init
            melnoZa.QuariLiaManager.getInstance().setDelegate(new unity.UnityMessageSender());
            int sent = UnityPlayer.sentMessages.size();
            melnoZa.JsBridge.pMaxGetConfig("{\"\":[7]}"); // the game's list request; its key is hidden, "" at run time
            long end = System.currentTimeMillis() + 10000;
            while (UnityPlayer.sentMessages.size() == sent) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // the server made one section for the one id the request held; it reaches the game as a product
            assertTrue(UnityPlayer.sentMessages.get(sent).contains("\"id\":1"));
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
