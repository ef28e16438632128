// Stand-in for Google Play Billing's client (Billing Library 2.2-3.x shape as the app calls it): it connects at once,
// returns only the product details a test registers, and a launched purchase ends unpaid (USER_CANCELED) unless a
// test has set a purchase for that SKU; consume and acknowledge answer from the purchases it holds. Callbacks are
// posted to the main looper. The static add/set/reset methods are for tests only.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final List<SkuDetails> skuDetails = new ArrayList<>();
    private static final Map<String, Purchase> pendingPurchases = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> history = new ArrayList<>();

    private static int purchasesCode = BillingResponseCode.OK;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here, and build() accepts a null listener; in Play Billing, build() throws
         * unless pending purchases were enabled and a listener was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test side: product details that queries of its type and SKU return. */
    public static synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.add(details);
    }

    /** Test side: the next launch of this purchase's SKU ends paid with it. */
    public static synchronized void setPendingPurchase(Purchase purchase) {
        pendingPurchases.put(purchase.getSku(), purchase);
    }

    /** Test side: the code purchase queries answer with (a failed query holds no list). */
    public static synchronized void setPurchasesResponseCode(int code) {
        purchasesCode = code;
    }

    /** Test side: forget all products and purchases. */
    public static synchronized void reset() {
        purchasesCode = BillingResponseCode.OK;
        skuDetails.clear();
        pendingPurchases.clear();
        owned.clear();
        history.clear();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        Log.v(TAG, "startConnection");
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        Log.v(TAG, "endConnection");
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The feature is ignored and the answer is OK whenever connected; Play Billing answers per
     * feature and may give FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        Log.v(TAG, "querySkuDetailsAsync " + params.type + " " + params.skus);
        main.post(() -> {
            List<SkuDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (SkuDetails d : skuDetails) {
                    if (params.skus.contains(d.getSku()) && d.getType().equals(params.type)) {
                        found.add(d);
                    }
                }
            }
            responseListener.onSkuDetailsResponse(BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), ready ? found : null);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready || params.skuDetails == null) {
            return BillingResult.of(ready ? BillingResponseCode.DEVELOPER_ERROR : BillingResponseCode.SERVICE_DISCONNECTED, "");
        }
        final String sku = params.skuDetails.getSku();
        Log.v(TAG, "launchBillingFlow " + sku + " " + params.obfuscatedAccountId + " " + params.obfuscatedProfileId);
        main.post(() -> {
            Purchase purchase;
            synchronized (BillingClient.class) {
                purchase = pendingPurchases.remove(sku);
                if (purchase != null) {
                    owned.add(purchase);
                    history.add(purchase);
                }
            }
            if (purchase != null) {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>(Collections.singletonList(purchase)));
            } else {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "no payment on this machine"), null);
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    /**
     * Answers whether or not the client is connected; Play Billing gives SERVICE_DISCONNECTED when
     * it is not ready. The same holds for acknowledgePurchase and queryPurchaseHistoryAsync below.
     */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        Log.v(TAG, "consumeAsync " + params.purchaseToken);
        main.post(() -> {
            int index = indexOfOwned(params.purchaseToken);
            synchronized (BillingClient.class) {
                if (index >= 0) {
                    owned.remove(index);
                }
            }
            consumeListener.onConsumeResponse(BillingResult.of(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.purchaseToken);
        });
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        Log.v(TAG, "acknowledgePurchase " + params.purchaseToken);
        main.post(() -> {
            int index = indexOfOwned(params.purchaseToken);
            if (index >= 0) {
                synchronized (BillingClient.class) {
                    Purchase p = owned.get(index);
                    try {
                        owned.set(index, new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString(), p.getSignature()));
                    } catch (Exception e) {
                        Log.e(TAG, "acknowledgePurchase", e);
                    }
                }
            }
            ackListener.onAcknowledgePurchaseResponse(BillingResult.of(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""));
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        Log.v(TAG, "queryPurchases " + skuType);
        if (!ready || purchasesCode != BillingResponseCode.OK) {
            return new Purchase.PurchasesResult(BillingResult.of(ready ? purchasesCode : BillingResponseCode.SERVICE_DISCONNECTED, ""), null);
        }
        return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.OK, ""), ofType(owned, skuType));
    }

    /**
     * Always answers OK, even when not connected; Play Billing answers SERVICE_DISCONNECTED then.
     */
    public void queryPurchaseHistoryAsync(final String skuType, final PurchaseHistoryResponseListener historyListener) {
        Log.v(TAG, "queryPurchaseHistoryAsync " + skuType);
        main.post(() -> {
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            for (Purchase p : ofType(history, skuType)) {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            }
            historyListener.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK, ""), records);
        });
    }

    private static synchronized int indexOfOwned(String token) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) {
                return i;
            }
        }
        return -1;
    }

    // A held purchase has the type of the product details registered for its SKU.
    private static synchronized List<Purchase> ofType(List<Purchase> purchases, String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase p : purchases) {
            for (SkuDetails d : skuDetails) {
                if (d.getSku().equals(p.getSku()) && d.getType().equals(skuType)) {
                    result.add(p);
                    break;
                }
            }
        }
        return result;
    }
}
