/*
 * Tests BillingFacade against a BillingClient whose static state the tests set by hand: products
 * through addSkuDetails, the purchase the next launch returns through setPendingPurchase, and the
 * result code of purchase queries. setUp clears that state, empties the billing key, marks both
 * sides of the shared BillingHelper ready and builds an activity. Each test then calls init with a
 * Recorder and idles the main looper after every step, because the connection, queries and
 * purchase results arrive as posted tasks. tearDown releases the facade with destroy.
 */
package talronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import billing.BillingManager;

// Product JSON has no "type": the code's SKU type strings are hidden, so "" at run time.
@RunWith(RobolectricTestRunner.class)
public class BillingFacadeTest {
    /**
     * Keeps what the facade reports: error stays at -99 until onError runs, and the purchase
     * signature is dropped.
     */
    static class Recorder implements BillingListener {
        boolean ready;
        int error = -99;
        final List<String> inApp = new ArrayList<>(), subs = new ArrayList<>();
        public void onBillingReady() { ready = true; }
        public void onInAppPurchase(String json, String signature) { inApp.add(json); }
        public void onSubscriptionPurchase(String json) { subs.add(json); }
        public void onError(int code) { error = code; }
    }

    private final Recorder listener = new Recorder();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BillingClient.reset();
        // Stays empty unless a test sets a real key before init, as the signed-purchase test does.
        BillingFacade.setBillingKey("");
        for (String flag : new String[]{"inAppReady", "subsReady"}) { // the helper is a process-wide singleton
            Field field = BillingHelper.class.getDeclaredField(flag);
            field.setAccessible(true);
            // Each flag is forced to true before every test, whatever earlier tests left in the
            // shared helper.
            field.set(BillingHelper.getInstance(), true);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only gem has a title; vip has a price alone and is used as the subscription.
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"title\":\"Gems\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}"));
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"vip\",\"price\":\"$4.99\",\"price_currency_code\":\"USD\"}"));
    }

    @After
    public void tearDown() {
        BillingFacade.destroy(activity);
    }

    @Test
    public void skusSetBeforePlayConnectsLoadAndBillingReadyFires() {
        BillingFacade.init(activity, listener);
        // Called before any idle, so before the posted connection has completed; the facade must
        // keep the ids and query them once it is connected.
        BillingFacade.setSkus(new String[]{"gem"}, null); // Play has not connected yet
        // This one idle delivers the connection, the product query and the ready callback in turn.
        ShadowLooper.idleMainLooper();
        assertTrue(listener.ready);
        assertTrue(BillingFacade.isBillingInitSuccess());
        assertEquals("$1.99", BillingFacade.getPrice("gem"));
        assertEquals("Gems", BillingFacade.getTitle("gem"));
    }

    @Test
    public void signedPurchaseRoutesByTypeAndIsAcknowledged() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // The facade gets the public half as Base64 of its X.509 encoding, the form getEncoded
        // returns for an RSA public key.
        BillingFacade.setBillingKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        BillingFacade.init(activity, listener);
        ShadowLooper.idleMainLooper();
        BillingFacade.setSkus(new String[]{"gem"}, new String[]{"vip"});
        ShadowLooper.idleMainLooper();
        for (String sku : new String[]{"gem", "vip"}) {
            String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t-" + sku + "\",\"orderId\":\"o-" + sku + "\"}";
            // SHA1withRSA over the exact JSON bytes is what the facade verifies against the key
            // above; getBytes uses the platform charset, which gives the same bytes for this
            // all-ASCII JSON.
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keys.getPrivate());
            signer.update(json.getBytes());
            // Each launch returns the purchase set just before it, so gem and vip are bought one
            // at a time.
            BillingClient.setPendingPurchase(new Purchase(json, Base64.getEncoder().encodeToString(signer.sign())));
            BillingFacade.launchBillingFlow(sku);
            ShadowLooper.idleMainLooper();
        }
        // The JSON has no type, so the split can only follow the lists given to setSkus: gem as
        // in-app, vip as a subscription.
        assertEquals(1, listener.inApp.size());
        assertTrue(listener.inApp.get(0).contains("gem"));
        assertEquals(1, listener.subs.size());
        assertTrue(listener.subs.get(0).contains("vip"));
        assertTrue(BillingFacade.isPurchased("gem") && BillingFacade.isPurchased("vip"));
    }

    @Test
    public void unpaidLaunchReportsNoPurchase() {
        BillingFacade.init(activity, listener);
        ShadowLooper.idleMainLooper();
        BillingFacade.setSkus(new String[]{"gem"}, null);
        ShadowLooper.idleMainLooper();
        // No pending purchase was set, so the launch comes back as canceled by the user.
        BillingFacade.launchBillingFlow("gem");
        ShadowLooper.idleMainLooper();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, listener.error);
        assertTrue(listener.inApp.isEmpty() && listener.subs.isEmpty());
        assertFalse(BillingFacade.isPurchased("gem"));
    }

    @Test
    public void failedPurchaseQueryIsNotRead() {
        BillingFacade.init(activity, listener);
        // A second manager on the same helper, made here so that queryPurchases can be called
        // directly.
        BillingManager manager = new BillingManager(activity, BillingHelper.getInstance());
        ShadowLooper.idleMainLooper();
        BillingClient.setPurchasesResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR);
        manager.queryPurchases(); // the failed queries hold no purchase lists
        ShadowLooper.idleMainLooper();
        // Still -99: the failed query does not reach onError, and reading it does not throw.
        assertEquals(-99, listener.error);
    }
}
