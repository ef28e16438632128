/*
 * Keeps product and purchase state for one-time products and subscriptions on top of one
 * BillingManager, and reports results through the listener held in BillingState. init creates the
 * manager with this object as its listener, so onReady, onPurchased, onConsumed and onResponseCode
 * arrive here. setSkus records SKU ids and queries their details. Each type's ready flag goes
 * false while its query is pending and back to true on a successful response; once both are true,
 * onBillingReady fires. The price and title getters dereference billingClient directly, so they
 * need init to have run and destroy not to have run.
 */
package talronor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import billing.BillingManager;
import tracker.QuariliaTracker;
import decoder_quarilia.StringDecoder;

import org.json.JSONObject;

// handles purchase state for OneTimeProducts and Subscriptions
class BillingHelper implements BillingManager.Listener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private BillingManager billingClient;

    /**
     * Both flags start true, so a type with no SKUs never holds back readiness; setSkus clears the
     * flag only for the types it queries.
     */
    private boolean inAppReady = true;
    private boolean subsReady = true;
    /**
     * The sets only grow: setSkus adds to them and nothing here removes ids, so repeated calls
     * accumulate SKUs, and ArraySet drops duplicates.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    /**
     * True only when init created the client, the client reports ready, and no detail query is
     * pending or has failed for either type.
     */
    public boolean isBillingInitSuccess() {
        return billingClient != null && billingClient.isReady() &&
                inAppReady && subsReady;
    }

    public String getPrice(String sku) {
        return billingClient.getPrice(sku);
    }

    public String getPriceCurrencyCode(String sku) {
        return billingClient.getPriceCurrencyCode(sku);
    }

    public long getPriceAmountMicros(String sku) {
        return billingClient.getPriceAmountMicros(sku);
    }

    public String getTitle(String sku) {
        return billingClient.getTitle(sku);
    }

    private BillingHelper() {
    }

    /**
     * SingletonHolder is initialized on the first call, so the single instance is created lazily,
     * exactly once.
     */
    public static BillingHelper getInstance() {
        return BillingHelper.SingletonHolder.INSTANCE;
    }

    public boolean isSkuAvailable(String sku) {
        return billingClient.isSkuAvailable(sku);
    }

    public boolean launchBillingFlow(String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        return billingClient.launchPurchaseFlow(sku, obfuscatedAccountId, obfuscatedProfileId);
    }

    /**
     * A null array skips that type entirely, which is how onReady re-queries only the types still
     * marked not ready.
     */
    public void setSkus(String[] inAppSkus, String[] subsSkus) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (inAppSkus != null) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            // Clearing the flag first keeps isBillingInitSuccess false until the detail response
            // for this type succeeds.
            inAppReady = false;
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), inAppSkus);
        }
        if (subsSkus != null) {
            this.subsSkus.addAll(Arrays.asList(subsSkus));
            this.subsReady = false;
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), subsSkus);
        }
    }

    /**
     * Returns silently when the client is missing or its response code is -1 or lower. The flag
     * that setSkus cleared then stays false until a later setSkus call, such as the one from
     * onReady, succeeds.
     */
    private void querySkuDetails(final String skuType, String[] skus) {
        if (billingClient != null) {
            if (billingClient.getBillingResponseCode() <= -1) {
                return;
            }
            // Copies into a modifiable ArrayList, since Arrays.asList gives a fixed-size view
            // backed by the caller's array.
            ArrayList<String> skuList = new ArrayList<>(Arrays.asList(skus));
            billingClient.querySkuDetails(skuType, skuList, 
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> list) {
                            // On a non-OK response only a log line is written, and this type's
                            // flag stays false, so readiness is not reported.
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                                        + skuType + StringDecoder.decode(new byte[]{}, "")
                                        + billingResult.getResponseCode()
                                        + StringDecoder.decode(new byte[]{}, "") + billingResult.getDebugMessage());
                            } else {
                                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                // The skuType string picks the flag: a match sets the in-app flag,
                                // and any other type sets the subscription flag.
                                if (TextUtils.equals(skuType,
                                        StringDecoder.decode(new byte[]{}, ""))) {
                                    inAppReady = true;
                                } else {
                                    subsReady = true;
                                }
                            }
                            // Fires on each successful response that leaves both flags true. For
                            // example, if in-app details succeed first (in-app true, subs false),
                            // nothing fires; when the subscription details then succeed, both
                            // flags are true and onBillingReady fires once.
                            if (inAppReady && subsReady) {
                                BillingState.listener.onBillingReady();
                            }
                        }
                    });
        }
    }


    @Override
    public void onConsumed(String purchaseToken, int responseCode) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchaseToken + StringDecoder.decode(new byte[]{}, "") +
                responseCode);
    }

    @Override
    public void onPurchased(Purchase purchase) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.getSku());
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());
        // A purchase with an empty SKU is logged as an error and dropped before verification.
        if (TextUtils.isEmpty(purchase.getSku())) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Subscriptions are checked first, so a SKU found in both sets is reported only as a
        // subscription. When this branch fails on set membership, verifyPurchase runs a second
        // time below. A verified purchase whose SKU is in neither set reaches no listener.
        if (billingClient.verifyPurchase(purchase) && subsSkus
                .contains(purchase.getSku())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
            String originalJson = "";
            // Adds a field holding the app's package name to the purchase JSON. If parsing or put
            // throws, the stack trace is printed and the listener receives an empty string.
            try {
                JSONObject jo = new JSONObject(purchase.getOriginalJson());
                jo.put(StringDecoder.decode(new byte[]{}, ""), BillingState.activity.getPackageName());
                originalJson = jo.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillingState.listener.onSubscriptionPurchase(originalJson);
        } else if (billingClient.verifyPurchase(purchase) && inAppSkus
                .contains(purchase.getSku())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
            // In-app purchases pass the unchanged original JSON together with the purchase
            // signature.
            BillingState.listener.onInAppPurchase(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onResponseCode(int billingResponse) {
        // Each response code the manager reports here is forwarded to the listener as an error.
        BillingState.listener.onError(billingResponse);
    }

    @Override
    public void onReady() {
        // Re-queries only the types whose flag is still false. For example, if subscription
        // details failed earlier, the in-app argument is null and only subsSkus is queried again.
        setSkus(inAppReady ? null : inAppSkus.toArray(new String[0]), subsReady ? null : subsSkus.toArray(new String[0]));
    }

    public void restorePurchases() {
        if (billingClient != null) {
            // Purchases are queried only while the client's response code equals OK, once for each
            // of two decoded type strings.
            if (billingClient.getBillingResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
            billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void onResume(Activity activity) {
    }

    public void init(Activity activity) {
        // Registers this helper as the manager's listener, so the callbacks above are driven by
        // this manager.
        billingClient = new BillingManager(activity, this);
    }

    public void destroy(Activity activity) {
        if (billingClient != null) {
            // Nulling the field makes isPurchased and isBillingInitSuccess return false
            // afterwards, while the getters that dereference billingClient would throw.
            billingClient.destroy();
            billingClient = null;
        }
    }

    /**
     * Answers from the stored SKU ids alone, without asking the billing client.
     */
    public boolean isSubscription(String sku) {
        return subsSkus.contains(sku);
    }

    public boolean isPurchased(String sku) {
        return billingClient != null && billingClient.isPurchased(sku);
    }

    private static final class SingletonHolder {
        static final BillingHelper INSTANCE = new BillingHelper();
    }
}
