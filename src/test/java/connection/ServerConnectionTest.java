/*
 * Checks the socket connection against a local GameServer. The first configured address has
 * nothing listening, so ConnectionManager must get past it to the server's address and log in
 * there. The login reply's config then reaches ConfigManager, and each socket message is collected
 * from the event bus. Also checks that PacketCodec encodes a route in two bytes and rejects a
 * route code that does not fit.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.ServerAddresses;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ZalviBex.PacketCodec;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import model.ServerMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {
    /**
     * One server is shared by all tests in the class; it is started lazily in setUp and shut down
     * once in tearDown.
     */
    private static GameServer server;
    private final List<ServerMessage> messages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which getPort() then reports.
        if (server == null) server = GameServer.start(0);
        // Nothing listens on port 1, so the connection succeeds only through the second address.
        ServerAddresses.WEBSOCKET_URLS = new String[]{"ws://127.0.0.1:1", "ws://127.0.0.1:" + server.getPort()};
        // Each test instance has its own list, so the messages of earlier tests are not counted.
        EventCenter.getInstance().addListener((key, data) -> messages.add((ServerMessage) data), EventKey.SOCKET_MESSAGE);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
        // Restores the default address so that classes run afterwards connect to the usual port.
        ServerAddresses.use("127.0.0.1", GameServer.DEFAULT_PORT); // back to the app's setting
    }

    /**
     * Polls for up to 10 seconds and fails the test when that time runs out.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // staggered races wait on the looper's clock
            // The real sleep gives the socket threads time to make progress between checks.
            Thread.sleep(10);
        }
    }

    @Test
    public void jsonConnectionLogsInThroughTheRace() throws Exception {
        // The server sends this config in its login reply.
        server.sessionConfig = new JSONObject("{\"content\":{\"attributes\":{\"sound\":\"true\"}}}");
        ConnectionManager.getInstance().connect();
        waitFor(() -> ConnectionManager.getInstance().isConnected());
        assertTrue(welviRia.ConfigManager.getInstance().getBooleanValue("sound", false)); // the login reply's config
        // The first socket message is the login reply, and its code 0 marks success.
        assertEquals(0, new JSONObject(messages.get(0).rawJson).getInt("code"));
        // The URL that won the race is the server's, not the dead first address.
        assertEquals("ws://127.0.0.1:" + server.getPort(), WebSocketManager.getInstance().getUrl());
    }

    @Test
    public void routeCodeKeepsTwoBytesAndItsRange() throws Exception {
        byte[] frame = PacketCodec.encode(0, PacketCodec.TYPE_PUSH, 1, "200", new byte[0]);
        assertEquals("200", PacketCodec.decode(frame).getRoute());
        try {
            // 70000 is larger than 65535, the largest value two bytes can hold, so encode has to
            // throw.
            PacketCodec.encode(0, PacketCodec.TYPE_PUSH, 1, "70000", new byte[0]);
            fail();
        } catch (aKXpKhJ_quarilia.CodecException expected) {
        }
    }
}
