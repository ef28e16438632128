/*
 * Starts one GameServer on the default port for the whole class, with "gem" as an in-app product.
 * Before each test it resets the billing client, adds gem's price, launches the activity and waits
 * until "$1.99" reaches the game. Tests then drive a purchase through JsBridge, push frames from
 * the server or age a cached subscription. They read the outcome from server.orders,
 * UnityPlayer.sentMessages or OrderManager's private cache.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Wait.waitFor;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.ServerAddresses;
import com.quarilia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ZalviBex.PacketCodec;
import dispatch.MessageDispatcher;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import melnoZa.JsBridge;
import model.ApiResponse;
import order.ActiveSubscriptions;
import socket.SocketSession;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

// Old-mode orders from the launcher: the app's start connects the binary connection to the server stand-in at the
// app's address, and its session's ready state starts the orders. Hidden strings are "" at run time: the purchase JSON
// carries the product under the key "", the endpoints and the server's action names are all "".
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
    private static final String GEM = "{\"productId\":\"gem\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"t\",\"\":\"gem\"}";
    private static GameServer server;
    /**
     * Kept so dropAndComeBack can pause and resume the same activity.
     */
    private ActivityController<UnityPlayerActivity> launcher;

    @BeforeClass
    public static void startServer() throws Exception {
        ServerAddresses.use("127.0.0.1", GameServer.DEFAULT_PORT); // the app's setting (other tests point it elsewhere)
        server = GameServer.start(GameServer.DEFAULT_PORT);
        server.inAppProducts.add("gem");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    @Before
    public void launch() throws Exception {
        BillingClient.reset();
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"));
        UnityPlayer.sentMessages.clear();
        launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        JsBridge.init("game");
        waitFor(() -> toGame("$1.99")); // the session got ready: the product list came with Play's prices
    }

    private static boolean toGame(String part) {
        return UnityPlayer.sentMessages.stream().anyMatch(m -> m.contains(part));
    }

    /**
     * Idles the main looper 20 times with a 10 ms sleep each, about 200 ms, so work passed between
     * background threads and the main thread can finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Counts orders from index from onward that carry a purchase object whose purchaseData parses
     * to orderId GPA.1. Orders without purchase are skipped; a purchaseData lacking orderId throws
     * JSONException.
     */
    private long reports(int from) throws Exception { // reports of the purchase, its data as Play's purchase JSON
        long n = 0;
        for (String o : server.orders.subList(from, server.orders.size())) {
            JSONObject p = new JSONObject(o).optJSONObject("purchase");
            if (p != null && "GPA.1".equals(new JSONObject(p.getString("purchaseData")).getString("orderId"))) n++;
        }
        return n;
    }

    // The server drops every connection; the user leaves the app and comes back with the network up, and the app's
    // connection is back with a session ready again. DeviceInfo asks for the connectivity service under its hidden name.
    private void dropAndComeBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowContextImpl) Shadow.extract(((android.app.Application) app).getBaseContext())).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        server.dropAll();
        // Waiting for the session to drop first means the resume starts from a closed session
        // rather than a live one.
        waitFor(() -> !SocketSession.getInstance().isAuthorized());
        launcher.pause().resume();
        waitFor(() -> SocketSession.getInstance().isAuthorized());
        settle();
    }

    @Test
    public void paidPurchaseIsAuthorisedAndReported() throws Exception {
        int sent = server.orders.size();
        BillingClient.setPendingPurchase(new Purchase(GEM, "sig"));
        JsBridge.launchBillingFlow("gem");
        // Waits for exactly two new orders. The first must carry itemId 1, and exactly one new
        // order must report GPA.1.
        waitFor(() -> server.orders.size() == sent + 2);
        assertEquals(1, new JSONObject(server.orders.get(sent)).getLong("itemId"));
        assertEquals(1, reports(sent));
    }

    @Test
    public void unreportedOrderIsSentInTheNextSession() throws Exception {
        int sent = server.orders.size();
        BillingClient.setPendingPurchase(new Purchase(GEM, "sig"));
        JsBridge.launchBillingFlow("gem");
        // Polls up to 1000 times at 5 ms, about 5 s, for the first order, and does not fail if
        // none arrives.
        for (int i = 0; i < 1000 && server.orders.size() == sent; i++) Thread.sleep(5);
        // While this address is set, the report is sent to port 1 on the local host. The assertion
        // below requires that none reaches the server.
        ServerAddresses.HTTP_BASE_URL = "http://127.0.0.1:1"; // the server is out of reach when it is reported
        settle();
        assertEquals(0, reports(sent));
        ServerAddresses.use("127.0.0.1", GameServer.DEFAULT_PORT);
        dropAndComeBack();
        // The lambda cannot throw checked exceptions, so a JSONException from reports is rethrown
        // unchecked.
        waitFor(() -> {
            try {
                return reports(sent) > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void serverPushOfAPaidOrderReachesTheGame() throws Exception {
        server.push(PacketCodec.encode(0, PacketCodec.TYPE_PUSH, 0, "", // the order-status action is hidden, ""
                "{\"id\":7,\"status\":1,\"order\":{\"orderId\":\"GPA.7\"}}".getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> toGame("GPA.7"));
    }

    @Test
    public void pushedFrameIsDecodedWithTheSchema() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        EventCenter.getInstance().addListener((key, data) -> bodies.add(((ApiResponse) data).action + " " + ((ApiResponse) data).body), EventKey.SERVER_MESSAGE);
        // hidden schema keys are "" at run time: field 1 of route "r" is "f", a struct
        MessageDispatcher.getInstance().reader.setJson(new JSONObject(
                "{\"r\":{\"\":{\"1\":\"f\",\"mpMAyLf_quarilia\":{\"\":{}}},\"f\":{\"\":\"mpMAyLf_quarilia\"}}}"));
        try {
            server.push(PacketCodec.encode(0, PacketCodec.TYPE_PUSH, 0, "r", new byte[]{0x08, 0x00}));
            waitFor(() -> bodies.contains("r {\"f\":{}}"));
        } finally {
            // Cleared in finally so the schema does not carry over to other tests through the
            // shared dispatcher singleton.
            MessageDispatcher.getInstance().reader.setJson(null);
        }
    }

    @Test
    public void expiredSubscriptionIsSweptOnTheTimer() throws Exception {
        // the cache is filled from the server's active-subscription message, whose action name is hidden ("")
        ActiveSubscriptions.Subscription sub = new ActiveSubscriptions.Subscription();
        sub.productId = "vip";
        // Expiry one second before the current session clock time, so the next sweep must find it
        // expired.
        sub.expireTime = WelteLor.SessionClock.getInstance().getCurrentTime() - 1000;
        // The cache is private, so the test reaches it by reflection and adds to the same list
        // object that OrderManager holds.
        Field field = OrderManager.class.getDeclaredField("cachedPurchases");
        field.setAccessible(true);
        List<?> cached = (List<?>) field.get(OrderManager.getInstance());
        ((List<ActiveSubscriptions.Subscription>) cached).add(sub);
        // Advancing the main looper's clock by a minute runs any sweep timer due in that span,
        // after which the list must be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(cached.isEmpty());
    }
}
