package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.appsflyer.bGx2ufU_quarilia_2;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ZalviBex.PacketCodec;
import dispatch.MessageDispatcher;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import model.ServerMessage;
import obdeTia.AppContextHolder;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {
    private static GameServer server;
    private final List<ServerMessage> messages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) server = GameServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // DeviceInfo asks for the connectivity service under its hidden name, "" at run time
        ShadowContextImpl ctx = Shadow.extract(app.getBaseContext());
        ctx.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        bGx2ufU_quarilia_2.zJnDx3t_quarilia = new String[]{"ws://127.0.0.1:1", "ws://127.0.0.1:" + server.getPort()};
        EventCenter.getInstance().addListener((key, data) -> messages.add((ServerMessage) data), EventKey.SOCKET_MESSAGE);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // staggered races wait on the looper's clock
            Thread.sleep(10);
        }
    }

    @Test
    public void jsonConnectionLogsInThroughTheRace() throws Exception {
        server.sessionConfig = new JSONObject("{\"content\":{\"attributes\":{\"sound\":\"true\"}}}");
        ConnectionManager.getInstance().connect();
        waitFor(() -> ConnectionManager.getInstance().isConnected());
        assertTrue(welviRia.ConfigManager.getInstance().getBooleanValue("sound", false)); // the login reply's config
        assertEquals(0, new JSONObject(messages.get(0).rawJson).getInt("code"));
        assertEquals("ws://127.0.0.1:" + server.getPort(), WebSocketManager.getInstance().getUrl());
    }

    @Test
    public void reconnectsAfterTheServerDrops() throws Exception {
        ReconnectManager.getInstance().init();
        AppContextHolder.foreground = true;
        ConnectionManager.getInstance().connect();
        waitFor(() -> ConnectionManager.getInstance().isConnected());
        server.dropAll();
        waitFor(() -> ConnectionManager.getInstance().getState() == ConnectionManager.State.DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ConnectionManager.getInstance().isConnected());
    }

    @Test
    public void binaryFrameIsDecodedToJson() throws Exception {
        // hidden schema keys are "" at run time: field 1 of route "r" is "f", a struct
        MessageDispatcher.getInstance().reader.setJson(new JSONObject(
                "{\"r\":{\"\":{\"1\":\"f\",\"mpMAyLf_quarilia\":{\"\":{}}},\"f\":{\"\":\"mpMAyLf_quarilia\"}}}"));
        socket.WebSocketManager manager = socket.WebSocketManager.getInstance();
        java.lang.reflect.Field urls = socket.WebSocketManager.class.getDeclaredField("urls");
        urls.setAccessible(true);
        urls.set(manager, null); // an earlier start in this JVM may have resolved the addresses
        manager.connect();
        waitFor(() -> manager.getUrl().endsWith(":" + server.getPort()));
        assertTrue(manager.sendBytes(PacketCodec.encode(0, PacketCodec.TYPE_THREE, 0, "r", new byte[]{0x08, 0x00})));
        waitFor(() -> messages.stream().anyMatch(m -> "r".equals(m.type)));
        assertEquals("{\"f\":{}}", messages.stream().filter(m -> "r".equals(m.type)).findFirst().get().body);
    }

    @Test
    public void binaryConnectUsesTheOverrideUrl() throws Exception {
        String override = "ws://127.0.0.1:" + server.getPort() + "/override";
        util.PrefsUtil.putString(RuntimeEnvironment.getApplication(), "", ""); // hidden prefs keys are all "": no saved uid
        socket.WebSocketManager manager = socket.WebSocketManager.getInstance();
        manager.setOverrideUrl(override);
        manager.connect();
        waitFor(() -> override.equals(manager.getUrl()));
    }

    @Test
    public void routeCodeKeepsTwoBytesAndItsRange() throws Exception {
        byte[] frame = PacketCodec.encode(0, PacketCodec.TYPE_THREE, 1, "200", new byte[0]);
        assertEquals("200", PacketCodec.decode(frame).getStr());
        try {
            PacketCodec.encode(0, PacketCodec.TYPE_THREE, 1, "70000", new byte[0]);
            fail();
        } catch (aKXpKhJ_quarilia.Kp2Gc60_quarilia_2 expected) {
        }
    }
}
