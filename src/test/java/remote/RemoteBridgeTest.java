/*
 * Runs the game's traffic against a local GameServer that is started once for the class on its
 * default port, with ServerAddresses pointed at it first. The first test proves a reward list
 * request is answered. It then drops every connection, waits until the session and the request
 * channel have both seen the close, and expects the same request to be answered after a pause and
 * resume. The second test needs no server: it dispatches a fetch result and reads SessionClock.
 */
package remote;

import static org.junit.Assert.assertTrue;
import static testing.Wait.waitFor;

import android.app.Application;
import android.content.Context;

import com.appsflyer.ServerAddresses;
import com.quarilia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import WelteLor.SessionClock;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import melnoZa.JsBridge;
import model.ServiceEvent;
import socket.SocketClient;
import socket.SocketSession;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

// The game's requests on the request channel, which the app's start opens to the server stand-in at the app's address.
@RunWith(RobolectricTestRunner.class)
public class RemoteBridgeTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the server starts and before any test builds the activity, so the first
        // connection already goes to this address.
        ServerAddresses.use("127.0.0.1", GameServer.DEFAULT_PORT); // the app's setting (other tests point it elsewhere)
        server = GameServer.start(GameServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    // the game's list request (its key is hidden, "" at run time): the server makes one section for the one id it
    // holds, which reaches the game as a product
    private static void rewardListIsAnswered() throws InterruptedException {
        // Cleared first so the wait only counts replies to this request; on the second call, the
        // reply from before the drop would otherwise satisfy it at once.
        UnityPlayer.sentMessages.clear();
        JsBridge.pMaxGetConfig("{\"\":[7]}");
        // Returns once any message sent to Unity carries "id":1, or fails after Wait's 10 s.
        waitFor(() -> UnityPlayer.sentMessages.stream().anyMatch(m -> m.contains("\"id\":1")));
    }

    // the request channel's socket: a channel that has seen the server's close has let it go (each connection sees the
    // close on its own thread)
    private static Object requestChannelSocket() {
        SocketClient client = ServiceManager.getInstance().getClient();
        // Read under the client's monitor; callers only compare the returned object's identity
        // with one captured earlier.
        synchronized (client) {
            try {
                Field socket = SocketClient.class.getDeclaredField("socket");
                socket.setAccessible(true);
                return socket.get(client);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void rewardListRequestIsAnsweredAgainAfterTheServerDrops() throws Exception {
        ActivityController<UnityPlayerActivity> launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        JsBridge.init("game");
        rewardListIsAnswered();

        // the server drops every connection; the user leaves the app and comes back with the network up (DeviceInfo
        // asks for the connectivity service under its hidden name): the app reconnects, the request channel too
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Captured before the drop, so the wait can tell when the channel has released or replaced
        // it.
        Object socket = requestChannelSocket();
        server.dropAll();
        // Both conditions are needed because each connection sees the close on its own thread;
        // resuming after only the first could leave the channel on the dead socket.
        waitFor(() -> !SocketSession.getInstance().isAuthorized() && requestChannelSocket() != socket);
        launcher.pause().resume();
        rewardListIsAnswered();
    }

    @Test
    public void serverClockFollowsAFetchedTime() throws Exception {
        // One hour behind local time: a clock still on System time would be off by 3 600 000 ms,
        // far outside the 1000 ms check.
        long serverTime = System.currentTimeMillis() - 3600_000L;
        ServiceEvent result = new ServiceEvent(); // a fetch result as RemoteBridge posts it; the time key is hidden, "" at run time
        result.data = new JSONObject().put("", serverTime).toString();
        // The assertion follows with no wait, so the clock must change during dispatch itself, on
        // this thread.
        EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT, result);
        assertTrue(Math.abs(SessionClock.getInstance().getCurrentTime() - serverTime) < 1000);
    }
}
