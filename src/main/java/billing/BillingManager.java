/*
 * Wraps the Play Billing client for one Activity and forwards its results to a Listener. The
 * constructor builds the client with this object as its purchase listener and starts a connection,
 * calling Listener.onReady once setup reports OK. Product details fetched by querySkuDetails are
 * cached in skuDetailsMap, which the price getters, the launch methods, the subscription checks
 * and purchase reporting all read under that map's lock. Live purchases from onPurchasesUpdated,
 * and purchases replayed from queryPurchases or queryPurchaseHistory through
 * handlePurchasesResult, go to handlePurchase, which acknowledges subscriptions or consumes
 * one-time items, then records, announces and reports them. Requests that need the service go
 * through runWhenConnected, which reconnects first whenever the connected flag is false.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import crypto.StringCipher;
import report.ReportData;

/**
 * 谷歌支付管理
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * 未设置的响应代码。
     * 当请求尚未完成但尚未获得响应代码时，返回特殊响应代码
     */
    public static final int RESPONSE_UNSET = -1;
    /**
     * Log tag, assigned once by the static initializer below from a decoded constant and used by
     * most log calls here.
     */
    private static String TAG = "";

    static {
        TAG = StringCipher.decode(new byte[]{}, "");
    }

    private static final String defaultText = StringCipher.decode(new byte[]{}, "");
    /**
     * Product details keyed by product id, filled only by the querySkuDetails callback; until a
     * query succeeds every getter falls back to "", 0 or null. The map is also the lock for the
     * subscription checks, which read subscriptionSkus under it.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Purchases whose acknowledge or consume step has completed; isPurchased answers from this
     * set, and handlePurchasesResult clears it before replaying a fresh query so it follows the
     * latest result.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    private final Activity activity;
    private final Listener listener;
    private BillingClient billingClient;
    /**
     * Tokens passed to consume, created on first use; tokens are never removed here, so a repeated
     * consume of the same token returns early for the life of this object.
     */
    private Set<String> consumingTokens;
    /**
     * True after a setup callback with OK, false after the service disconnects; runWhenConnected
     * uses it to decide whether to reconnect before running a request.
     */
    private boolean connected;
    /**
     * Response code of the most recent setup callback, RESPONSE_UNSET until the first one arrives;
     * isReady compares it with OK.
     */
    private int billingResponseCode = RESPONSE_UNSET;
    /**
     * Product ids passed to querySkuDetails, split by type; subscriptionSkus is the fallback for
     * the subscription checks when no details are cached for an id.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    /**
     * Listener
     */
    public interface Listener {
        /**
         * Callback when data is set up
         */
        void onReady();

        /**
         * Called if a user purchase success
         */
        void onPurchased(Purchase purchase);

        /**
         * Called if a response has been received
         *
         * @param responseCode The response code
         */
        void onResponseCode(int responseCode);

        /**
         * Called if a product has been consumed
         *
         * @param purchaseToken The purchase token
         * @param responseCode  The response code
         */
        void onConsumed(String purchaseToken, int responseCode);
    }

    /**
     * Pending purchases are enabled and this object is the PurchasesUpdatedListener, so every
     * purchase result arrives in onPurchasesUpdated. The connection starts immediately;
     * listener.onReady runs only if setup returns OK and is never called for a failed setup.
     */
    public BillingManager(Activity activity, Listener listener) {
        util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
        startConnection(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
                util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
            }
        });
    }

    /**
     * Depends only on the last setup code, so it stays true after a disconnect, because
     * onBillingServiceDisconnected clears connected but not billingResponseCode.
     */
    public boolean isReady() {
        return billingResponseCode == BillingResponseCode.OK;
    }


    /**
     * 获取价格
     */
    public String getPrice(String sku) {
        // containsKey and get run under one lock so the entry cannot change between them; an
        // unknown id or a null entry yields "". The other cached getters follow the same pattern.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return skuDetails != null ? skuDetails.getPrice() : "";
            }
        }
        return "";
    }

    public String getOriginalPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return skuDetails != null ? skuDetails.getOriginalPrice() : "";
            }
        }
        return "";
    }

    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
        }
        return null;
    }

    /**
     * 获取价格（微单位）
     */
    public long getPriceAmountMicros(String sku) {
        // Price in millionths of the currency unit, for example 1990000 for 1.99; 0 when the id
        // has no cached details.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return skuDetails != null ? skuDetails.getPriceAmountMicros() : 0;
            }
        }
        return 0;
    }

    public String getPriceCurrencyCode(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return skuDetails != null ? skuDetails.getPriceCurrencyCode() : "";
            }
        }
        return "";
    }

    public String getTitle(String sku) {
        // getSkuDetails takes the map lock, so this needs no lock of its own.
        SkuDetails skuDetails = getSkuDetails(sku);
        return skuDetails != null ? skuDetails.getTitle() : "";
    }

    public boolean isSkuAvailable(String sku) {
        return getSkuDetails(sku) != null;
    }

    public boolean isPurchased(String sku) {
        // Linear scan comparing product ids; a purchase counts only after handlePurchase's
        // acknowledge or consume callback has added it.
        for (Purchase purchase : acknowledgedPurchases) {
            if (TextUtils.equals(purchase.getSku(), sku)) return true;
        }
        return false;
    }

    /**
     * Purchased, and signed with the billing key when one is set (without one the server checks the signature)
     */
    public boolean verifyPurchase(Purchase purchase) {
        // Pending or unspecified purchases fail before any signature work.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return false;
        // With no billing key configured the purchase is accepted without checking its signature.
        if (TextUtils.isEmpty(talronor.BillingState.billingKey)) return true;
        try {
            // Verifies an SHA1withRSA signature over the purchase's raw JSON bytes with the base64
            // X.509 public key; a malformed key, malformed base64 or any other exception yields
            // false.
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(talronor.BillingState.billingKey, Base64.DEFAULT))));
            signature.update(purchase.getOriginalJson().getBytes());
            return signature.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 处理购买回调
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // The listener sees every response code first, including cancellations and errors; only an
        // OK result with a non-null list reaches handlePurchase, once per purchase.
        // handlePurchasesResult also calls this with a synthetic OK result.
        listener.onResponseCode(responseCode);
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
            // A cancelled purchase shows a short toast on the owning activity.
            Toast.makeText(activity, StringCipher.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + responseCode + billingResult.getDebugMessage());
        }
    }

    /**
     * 开启购买流程
     */
    public boolean launchPurchaseFlow(String sku) {
        return launchPurchaseFlow(sku, "", "");
    }

    public boolean launchPurchaseFlow(String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        // Returns false for a product id that was never successfully queried; launchBillingFlow
        // runs while the map lock is still held.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return launchBillingFlow(skuDetails, obfuscatedAccountId, obfuscatedProfileId);
            } else {
                return false;
            }
        }

    }

    public boolean launchBillingFlow(SkuDetails skuDetail) {
        return launchBillingFlow(skuDetail, "", "");
    }

    /**
     * 开启购买流程
     *
     * @param skuDetail The SkuDetails object associated with the product
     * @return bool
     */
    public boolean launchBillingFlow(SkuDetails skuDetail, String obfuscatedAccountId, String obfuscatedProfileId) {
        // Nothing launches until a setup callback has reported OK.
        if (!isReady()) {
            return false;
        }

        Log.v(TAG, StringCipher.decode(new byte[]{}, "") + obfuscatedAccountId + StringCipher.decode(new byte[]{}, "") + obfuscatedProfileId);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetail);
        BillingFlowParams billingFlowParams = null;
        // Both ids must be non-empty to be attached; if only one is given, neither is set on the
        // request.
        if (!TextUtils.isEmpty(obfuscatedAccountId) && !TextUtils.isEmpty(obfuscatedProfileId)) {
            billingFlowParams = builder.setObfuscatedAccountId(obfuscatedAccountId).setObfuscatedProfileId(obfuscatedProfileId).build();
        } else {
            billingFlowParams = builder.build();
        }
        // true means only that the purchase screen opened; the outcome arrives later in
        // onPurchasesUpdated.
        int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            return true;
        }
        return false;
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return activity;
    }

    /**
     * 销毁支付
     */
    public void destroy() {
        util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
        // The connection is ended only when the client reports ready; clearing billingClient makes
        // handlePurchasesResult ignore later query results.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * 查询价格
     */
    public void querySkuDetails(final String skuType, final List<String> skus, final SkuDetailsResponseListener responseListener) {
        // Ids are recorded by type before the request, so the subscription checks can classify
        // them even if the query fails; skuType equal to the decoded constant goes to inAppSkus
        // and every other type to subscriptionSkus.
        if (TextUtils.equals(StringCipher.decode(new byte[]{}, ""), skuType)) {
            inAppSkus.addAll(skus);
        } else {
            subscriptionSkus.addAll(skus);
        }
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(skuType);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Details are cached only for an OK response with a list;
                                // responseListener is called afterwards in every case with the
                                // unmodified result.
                                if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
                                    synchronized (skuDetailsMap) {
                                        for (SkuDetails details : skuDetailsList) {
                                            util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + details);
                                            skuDetailsMap.put(details.getSku(), details);
                                        }
                                    }
                                }
                                responseListener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        });
    }


    /**
     * 消费购买商品
     */
    public void consume(String purchaseToken, String sku) {
        // The first call creates the set; later calls with a token already in it return without
        // sending a request.
        if (consumingTokens == null) {
            consumingTokens = new HashSet<>();
        } else if (consumingTokens.contains(purchaseToken)) {
            util.LogUtil.v(TAG, StringCipher.decode(new byte[]{}, ""));
            return;
        }
        consumingTokens.add(purchaseToken);
        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // Forwards the response code, success or failure, to the listener together with
                // the token.
                listener.onConsumed(purchaseToken, billingResult.getResponseCode());
            }
        };
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                // Uses the method's purchaseToken parameter, which the runnable captures.
                consumeParams.setPurchaseToken(purchaseToken);
                billingClient.consumeAsync(consumeParams.build(), consumeListener);
            }
        });
    }

    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    /**
     * 处理购买流程
     */
    private void handlePurchase(final Purchase purchase) {
        ReportData reportData = new ReportData();
        reportData.type = AppGlobals.purchaseType;
        reportData.sku = purchase.getSku();
        util.LogUtil.d(TAG, String.format(StringCipher.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(),
                purchase.getOriginalJson()));

        // Purchases not yet in the purchased state stop here without reaching the listener; they
        // appear again through onPurchasesUpdated or a later query.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Subscriptions must be acknowledged while one-time products are consumed so they can be
        // bought again; isSubscriptionPurchase chooses the path.
        if (isSubscriptionPurchase(purchase)) {
            // Acknowledge subscription purchase
            AcknowledgePurchaseParams params =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // Once the acknowledge callback arrives the purchase is recorded and
                    // announced, and reported only if it has a non-empty order id.
                    acknowledgedPurchases.add(purchase);
                    listener.onPurchased(purchase);
                    util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + purchase.getOriginalJson());
                    if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
                        reportPurchase(purchase, StringCipher.decode(new byte[]{}, ""));
                    }
                }
            });
        } else {
            // Consume one-time purchase.
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // In this branch the purchase is recorded, announced and reported only when
                    // consumption returns OK.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        acknowledgedPurchases.add(purchase);
                        listener.onPurchased(purchase);
                        util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + purchase.getOriginalJson());
                        reportPurchase(purchase, StringCipher.decode(new byte[]{}, ""));
                    }
                }
            });
        }
        // Purchase retrieved
        util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + purchase
                + StringCipher.decode(new byte[]{}, "") + purchase.getSignature()
                + purchase.isAutoRenewing());
    }

    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            // Cached details decide by comparing their type with a decoded constant; without
            // details the id counts as a subscription if it was queried as one or starts with a
            // decoded prefix, for example an id queried as a subscription whose details query
            // failed still returns true.
            if (skuDetailsMap.containsKey(purchase.getSku())) {
                return TextUtils.equals(skuDetailsMap.get(purchase.getSku()).getType(), StringCipher.decode(new byte[]{}, ""));
            }
            // Fallback in case data is not populated
            return subscriptionSkus.contains(purchase.getSku())
                    || purchase.getSku().startsWith(StringCipher.decode(new byte[]{}, ""));
        }
    }

    public boolean isSubscriptionSku(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringCipher.decode(new byte[]{}, ""));
            }
            // Same rule as isSubscriptionPurchase, applied to a bare product id.
            return subscriptionSkus.contains(sku) || sku.startsWith(StringCipher.decode(new byte[]{}, ""));
        }
    }

    /**
     * 获取购买
     */
    private void handlePurchasesResult(Purchase.PurchasesResult purchasesResult) {
        // On OK the recorded set is cleared and the whole list is replayed through
        // onPurchasesUpdated, so listener.onResponseCode(OK) fires and each purchased item is
        // acknowledged or consumed and announced again. On failure the recorded set is left
        // unchanged.
        if (billingClient != null && purchasesResult.getResponseCode() == BillingResponseCode.OK) {
            util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
            acknowledgedPurchases.clear();
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(BillingResponseCode.OK);
            onPurchasesUpdated(builder.build(), purchasesResult.getPurchasesList()
            );
        } else {
            util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + purchasesResult.getResponseCode() + StringCipher.decode(new byte[]{}, ""));
        }
    }

    public boolean isFeatureSupported() {
        // Synchronous check of a single feature named by a decoded constant; a non-OK code is
        // logged and returns false.
        BillingResult billingResult = billingClient.isFeatureSupported(StringCipher.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            util.LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingResponseCode.OK;
    }

    /**
     * 查询商品订单列表
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // Start time for the elapsed milliseconds logged after each synchronous query.
                long time = System.currentTimeMillis();
                // queryPurchases blocks and runs on whatever thread runWhenConnected executes this
                // runnable on.
                final Purchase.PurchasesResult inAppResult = billingClient.queryPurchases(StringCipher.decode(new byte[]{}, ""));
                util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + (System.currentTimeMillis() - time) + StringCipher.decode(new byte[]{}, ""));
                if (isFeatureSupported()) {
                    final Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases(StringCipher.decode(new byte[]{}, ""));
                    util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + (System.currentTimeMillis() - time) + StringCipher.decode(new byte[]{}, ""));
                    if (subscriptionResult.getResponseCode() == BillingResponseCode.OK && inAppResult.getResponseCode() == BillingResponseCode.OK) {
                    util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + subscriptionResult.getResponseCode() + StringCipher.decode(new byte[]{}, "") + subscriptionResult.getPurchasesList().size());
                        // The second type's purchases are appended to the first list only when
                        // both queries returned OK; otherwise only the first result is passed on.
                        inAppResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                    } else {
                        util.LogUtil.e(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
                    }
                } else if (inAppResult.getResponseCode() == BillingResponseCode.OK) {
                    util.LogUtil.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
                } else {
                    util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + inAppResult.getResponseCode());
                }
                // Always handed on; handlePurchasesResult decides by the first query's response
                // code, not the second's.
                handlePurchasesResult(inAppResult);
            }
        });
    }

    public void queryPurchases(final String skuType) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // Single-type variant: the result goes straight to handlePurchasesResult.
                handlePurchasesResult(billingClient.queryPurchases(skuType));
            }
        });
    }

    /**
     * 查询购买历史
     */
    public void queryPurchaseHistory(final String skuType) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // For the type matching the decoded constant, an unsupported feature ends the
                // request with no callback and no log.
                if (skuType.equals(StringCipher.decode(new byte[]{}, ""))) {
                    if (!isFeatureSupported()) {
                        return;
                    }
                }
                billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        try {
                            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                List<Purchase> purchases = new ArrayList<>();
                                // Each history record is rebuilt as a Purchase from its JSON and
                                // signature, so history goes through the same handlePurchase path
                                // as live purchases; any exception from the rebuild is caught and
                                // printed.
                                for (PurchaseHistoryRecord purchaseRecord : list) {
                                    purchases.add(new Purchase(purchaseRecord.getOriginalJson(), purchaseRecord.getSignature()));
                                }
                                Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(billingResult, purchases);
                                util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + billingResult + StringCipher.decode(new byte[]{}, "") + purchasesResult.getPurchasesList());
                                handlePurchasesResult(purchasesResult);
                            } else {
                                Log.d(StringCipher.decode(new byte[]{}, ""), String.format(StringCipher.decode(new byte[]{}, ""), billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Every setup result overwrites billingResponseCode; onReady runs only on OK, so after a
     * failed setup the passed runnable is dropped and never retried.
     */
    public void startConnection(final Runnable onReady) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                final int responseCode = billingResult.getResponseCode();
                util.LogUtil.d(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, "") + responseCode);
                billingResponseCode = responseCode;
                if (responseCode == BillingResponseCode.OK) {
                    connected = true;
                    if (onReady != null) {
                        onReady.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * 已连接时直接执行，否则先建立连接再执行
     */
    private void runWhenConnected(Runnable onReady) {
        // When disconnected, each call opens a new connection attempt carrying this runnable,
        // which runs only if that setup returns OK.
        if (connected) {
            onReady.run();
        } else {
            startConnection(onReady);
        }
    }

    /**
     * 相关支付数据回调
     */
    private void reportPurchase(final Purchase purchase, final String paymentCode) {
        // Without cached details there is no price to report, so the purchase is skipped.
        if (purchase == null) {
            return;
        }
        SkuDetails skuDetail = getSkuDetails(purchase.getSku());
        if (skuDetail == null) {
            return;
        }
        String eventName = StringCipher.decode(new byte[]{}, "");
        // The event name is a decoded default, replaced by another decoded name when paymentCode
        // matches a decoded constant.
        if (TextUtils.equals(paymentCode, StringCipher.decode(new byte[]{}, ""))) {
            eventName = StringCipher.decode(new byte[]{}, "");
        }

        // Converts micros to whole currency units, for example 4990000 / 1000000 gives 4.99.
        double price = (double) skuDetail.getPriceAmountMicros() / 1000000;
        String priceCurrency = skuDetail.getPriceCurrencyCode();
        String orderId = purchase.getOrderId();
        try {
            // Failures in the tracking call are caught so they cannot interrupt purchase handling.
            com.appsflyer.AdjustTracker.trackInfo(eventName, price, priceCurrency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The class and method are looked up by decoded names and called as a static method
            // with the application context, the event name, and the price text, currency and
            // micros joined by decoded separators; each lookup or invocation failure is printed
            // and ignored.
            Class handle = Class.forName(StringCipher.decode(new byte[]{}, ""));
            Method method = handle.getMethod(StringCipher.decode(new byte[]{}, ""), Context.class, String.class, String.class);
            method.invoke(null, obdeTia.AppContextHolder.getContext().getApplicationContext(), eventName, skuDetail.getPrice() + StringCipher.decode(new byte[]{}, "") + priceCurrency + StringCipher.decode(new byte[]{}, "") + skuDetail.getPriceAmountMicros());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResultCallback {
        void onResult(int responseCode);
    }
}
