package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.ProductInfo;
import com.appsflyer.bGx2ufU_quarilia_2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import melnoZa.LoggingQuariLiaDelegate;
import obdeTia.AppContextHolder;
import order.ActiveSubscriptions;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Old-mode orders through the facade (MelneLia.QuariLiaManager, old mode). Hidden strings are "" at run time: the
// purchase JSON carries the product under the key "", the endpoints are all "" (the server tells them by their fields).
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
    private static final String GEM = "{\"productId\":\"gem\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"t\",\"\":\"gem\"}";
    private static GameServer server;
    private final List<ProductInfo> products = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = GameServer.start(0);
        server.inAppProducts.clear();
        server.inAppProducts.add("gem");
        bGx2ufU_quarilia_2.use("127.0.0.1", server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        BillingClient.reset();
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"));
        melnoZa.QuariLiaManager.getInstance().setDelegate(new LoggingQuariLiaDelegate() {
            @Override
            public boolean trackInstalls(List<ProductInfo> installs) {
                products.addAll(installs);
                return true;
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MelneLia.QuariLiaManager.getInstance().onActivityCreated(activity, null);
        startSession();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    // the session gets ready: the product list comes from the server and Play's prices reach the game
    private void startSession() throws Exception {
        int seen = products.size();
        socket.SocketSession.getInstance().setAuthorized(false);
        socket.SocketSession.getInstance().setAuthorized(true); // as the dispatcher does once the server answers
        waitFor(() -> products.size() > seen);
        assertEquals("$1.99", products.get(products.size() - 1).price);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private long rawReports(int from) throws Exception { // reports of the purchase JSON as Play first gave it
        long n = 0;
        for (String o : server.orders.subList(from, server.orders.size())) {
            JSONObject p = new JSONObject(o).optJSONObject("purchase");
            if (p != null && GEM.equals(p.getString("purchaseData"))) n++;
        }
        return n;
    }

    @Test
    public void paidPurchaseIsAuthorisedReportedAndConfirmed() throws Exception {
        int sent = server.orders.size();
        BillingClient.setPendingPurchase(new Purchase(GEM, "sig"));
        MelneLia.QuariLiaManager.getInstance().launchBillingFlow("gem");
        waitFor(() -> server.orders.size() == sent + 2);
        assertEquals(1, new JSONObject(server.orders.get(sent)).getLong("itemId"));
        assertEquals(1, rawReports(sent));
        settle();
        startSession(); // confirmed: the next session has no pending order to report again
        settle();
        assertEquals(1, rawReports(sent));
    }

    @Test
    public void unconfirmedOrderIsResentAsPurchaseJson() throws Exception {
        int sent = server.orders.size();
        BillingClient.setPendingPurchase(new Purchase(GEM, "sig"));
        MelneLia.QuariLiaManager.getInstance().launchBillingFlow("gem");
        for (int i = 0; i < 1000 && server.orders.size() == sent; i++) Thread.sleep(5);
        bGx2ufU_quarilia_2.HTTP_BASE_URL = "http://127.0.0.1:1"; // the server is out of reach when it is reported
        settle();
        assertEquals(0, rawReports(sent));
        bGx2ufU_quarilia_2.use("127.0.0.1", server.getPort());
        startSession(); // the next session flushes it as the purchase JSON itself, not as a quoted string
        waitFor(() -> {
            try {
                return rawReports(sent) == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void expiredSubscriptionIsSweptOnTheTimer() throws Exception {
        // the cache is filled from the server's active-subscription message, whose action name is hidden ("")
        ActiveSubscriptions.Subscription sub = new ActiveSubscriptions.Subscription();
        sub.productId = "vip";
        sub.expireTime = WelteLor.SessionClock.getInstance().getCurrentTime() - 1000;
        Field field = OrderManager.class.getDeclaredField("cachedPurchases");
        field.setAccessible(true);
        List<?> cached = (List<?>) field.get(OrderManager.getInstance());
        ((List<ActiveSubscriptions.Subscription>) cached).add(sub);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(cached.isEmpty());
    }
}
