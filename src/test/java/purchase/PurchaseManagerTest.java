/*
 * Runs Google Play purchases end to end against a local GameServer. setUp points the socket at the
 * server and registers the connectivity service. It then loads one SKU into BillingClient, feeds
 * in the config's in-app product list, installs a game-side delegate that records product and
 * purchase JSON, registers PurchaseManager on an activity, and connects. setUp waits until billing
 * is ready and the priced product has reached the game. The tests then buy through BillingFacade
 * and wait for the server's order list, or the consume reply, to arrive through the delegate or
 * the event bus.
 */
package purchase;

import static org.robolectric.Shadows.shadowOf;
import static testing.Wait.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.ServerAddresses;
import com.appsflyer.GsonHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import connection.ConnectionManager;
import connection.WebSocketManager;
import event.EventCenter;
import event.EventKey;
import gameserver.GameServer;
import melnoZa.AbstractEventListener;
import model.Checkout;
import model.ServerMessage;
import obdeTia.AppContextHolder;
import talronor.BillingFacade;
import talreLio.SourceManager;
import welviRia.ConfigManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

// Hidden strings are "" at run time: message types, the SKU types and the purchase JSON's order-id key.
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * One server is shared by every test and started lazily on a free port.
     */
    private static GameServer server;
    private final List<String> products = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = GameServer.start(0);
        ServerAddresses.use("127.0.0.1", server.getPort());
        // Clears the cached socket addresses so that the next connect uses the ones just set.
        forgetAddresses();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ShadowContextImpl ctx = Shadow.extract(app.getBaseContext());
        // The service name the code asks for is a hidden string, so the connectivity manager is
        // also registered under that name.
        ctx.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // BillingClient keeps its SKUs and pending purchase in static state, so each test starts
        // it empty.
        BillingClient.reset();
        // The single product, "gem", priced at $1.99 in USD.
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"));
        ConfigManager.getInstance().handleResponse(GsonHolder.getGson().fromJson( // the config response's pay part
                "{\"data\":{\"content\":{\"attributes\":{\"payConfig\":{\"billingConfig\":{\"inAppProducts\":[{\"productId\":\"gem\"}]}}}}}}", Checkout.class));
        melnoZa.QuariLiaManager.getInstance().setDelegate(new AbstractEventListener() { // the game's side
            // Reports every tracked event as handled.
            protected boolean track(String method, String data) { return true; }
            // List.add on this list always returns true, so the delegate reports each delivery as
            // accepted.
            public boolean sendProducts(List<ProductInfo> list) { return products.add(GsonHolder.getGson().toJson(list)); }
            public boolean sendPurchases(List<PurchaseRecord> list) { return orders.add(GsonHolder.getGson().toJson(list)); }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PurchaseManager's listeners are registered before the connect, so they are in place when
        // billing and the login complete.
        PurchaseManager.getInstance().registerListeners(activity);
        ConnectionManager.getInstance().connect();
        // Setup is complete only when billing has initialised and the product with its price has
        // reached the game.
        waitFor(() -> BillingFacade.isBillingInitSuccess() && products.stream().anyMatch(p -> p.contains("$1.99")));
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
        forgetAddresses();
    }

    // the socket keeps the addresses of its first connect, the race its first-request mode: leave both as found
    private static void forgetAddresses() throws Exception {
        // Both fields are private, so they are reached through reflection.
        Field urls = WebSocketManager.class.getDeclaredField("urls"), first = SourceManager.class.getDeclaredField("firstRequest");
        urls.setAccessible(true);
        urls.set(WebSocketManager.getInstance(), null);
        first.setAccessible(true);
        first.set(SourceManager.getInstance(), true);
    }

    private void buy(String orderId) throws Exception {
        // The order id appears both as orderId and under the hidden key, and the purchase token is
        // derived from it, e.g. "t-GPA.1".
        BillingClient.setPendingPurchase(new Purchase("{\"productId\":\"gem\",\"purchaseToken\":\"t-" + orderId
                + "\",\"orderId\":\"" + orderId + "\",\"\":\"" + orderId + "\"}", "sig"));
        // Starting the flow delivers the pending purchase set just above.
        BillingFacade.launchBillingFlow("gem");
    }

    @Test
    public void inAppPurchaseIsVerifiedByTheServerThenConsumed() throws Exception {
        buy("GPA.1");
        // The order reaching the delegate shows that the server verified the purchase.
        waitFor(() -> orders.stream().anyMatch(o -> o.contains("GPA.1"))); // the server's order list reached the game
        List<String> answers = new CopyOnWriteArrayList<>();
        // Registered after the purchase, so only the socket messages that follow it are collected.
        EventCenter.getInstance().addListener((key, data) -> answers.add(((ServerMessage) data).rawJson), EventKey.SOCKET_MESSAGE);
        PurchaseManager.getInstance().consumeBillingIapPurchase("GPA.1"); // the server answers the consume it got
        // The server answers a consume with the order id it received.
        waitFor(() -> answers.stream().anyMatch(a -> a.contains("{\"orderId\":\"GPA.1\"}")));
    }

    @Test
    public void pendingVerifyIsRetriedWhenTheServerIsBack() throws Exception {
        // The server drops every connection, and the test waits until the client notices.
        server.dropAll();
        waitFor(() -> !ConnectionManager.getInstance().isConnected());
        buy("GPA.2"); // offline: the verify cannot go out and stays pending
        // Runs the verify attempt that was posted while offline, which leaves it pending.
        shadowOf(Looper.getMainLooper()).idle();
        // Reconnecting is what sends the pending verify again.
        ConnectionManager.getInstance().connect();
        waitFor(() -> orders.stream().anyMatch(o -> o.contains("GPA.2")));
    }
}
