/*
 * Runs store purchases against the app's server. A READY socket session fetches the product list,
 * whose product ids go to BillingFacade, and launchBillingFlow gets server authorization before
 * the store flow opens. Store results arrive through the BillingListener methods. One-time
 * purchases are reported and kept pending by product id until the server confirms, and
 * subscriptions are verified unless an unexpired cached record covers them. Server pushes and a
 * one-minute tick come back through EventCenter into onEvent. register must run first. onPause
 * saves and clears pending orders and onResume loads them back, and consumed order ids persist so
 * consumeOrder skips an id it has already handled.
 */
package billing;

import talronor.BillingListener;
import talronor.BillingFacade;

import request.AuthorizeRequest;
import request.ConsumeRequest;
import request.ProductListRequest;
import request.PurchaseVerifyRequest;
import request.ReportPurchaseRequest;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import melnoZa.QuariLiaManager;

import callback.ApiCallback;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import util.LogUtil;
import com.appsflyer.GsonHolder;
import obdeTia.AppContextHolder;

import crypto.StringCipher;

import event.EventCenter;
import event.OnEventListener;
import event.EventKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.ApiResponse;

import net.ApiClient;

import order.ActiveSubscriptions;
import order.OrderResponse;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import response.AuthorizeResponse;
import response.ConsumeResponse;
import response.ProductListResponse;
import response.ReportPurchaseResponse;
import response.VerifyResponse;

import socket.SocketSession;

import tracker.QuariliaTracker;

import obdeTia.UserIdStore;

import util.PrefsUtil;

public class OrderManager implements
        BillingListener,
        OnEventListener
{
    /**
     * Created lazily by getInstance on first use; callers then share it.
     */
    private static OrderManager instance;

    private final boolean enabled;

    /**
     * Keyed by product id, so a second report for the same product replaces the first entry.
     * reportOrder fills it; a successful report, a status-3 message, a flush or savePending
     * empties it.
     */
    private final Map<String, PurchaseVerifyRequest.Body> pendingOrders;        //  order to report

    /**
     * Unexpired subscription records from the server; cleanExpired drops those past expiry on each
     * tick. cachePurchase locks this list while adding.
     */
    private final List<ActiveSubscriptions.Subscription>     cachedPurchases;            //  active purchase records

    /**
     * Null until a product list reply with code 0 and data arrives; before that, launchBillingFlow
     * finds no item and onBillingReady returns at once.
     */
    private       ProductListResponse.ProductData productData;                 //  product metadata

    /**
     * The latest server record per product id; a later record for the same id replaces the earlier
     * one.
     */
    private final Map<String, ActiveSubscriptions.Subscription> purchaseMap;         //  purchase lookup by product id

    private static String TAG = "";

    static {
        // Set once when the class is initialized; every log call here uses it.
        TAG = StringCipher.decode(new byte[]{}, "");
    }

    /**
     * Starts with empty pending, cache and lookup collections; productData stays null until the
     * product list arrives.
     */
    public OrderManager() {
        enabled = false;
        pendingOrders = new HashMap<>();
        cachedPurchases = new LinkedList<>();
        purchaseMap = new HashMap<>();
    }

    public static OrderManager getInstance() {
        if (instance == null) instance = new OrderManager();
        return instance;
    }

    /**
     * This becomes the store SDK's listener. Removing the tick before posting it keeps a second
     * register call from starting a second timer loop.
     */
    public void register(Activity activity) {
        BillingFacade.init(activity, this);
        EventCenter.getInstance().addListener(this, EventKey.TIMER_TICK);
        EventCenter.getInstance().addListener(this, EventKey.SERVER_MESSAGE);
        EventCenter.getInstance().addListener(this, EventKey.SESSION_STATE);
        AppContextHolder.getHandler().removeCallbacks(tick);
        AppContextHolder.getHandler().postDelayed(tick, TICK_MS);
    }

    //  the timer tick the expiry sweep waits on
    private static final long TICK_MS = 60000L;
    /**
     * Each run dispatches one TIMER_TICK and reposts itself, so after register the tick fires
     * every TICK_MS (60000 ms) on that handler. Only register's removeCallbacks takes it off, and
     * register posts it again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventCenter.getInstance().dispatch(EventKey.TIMER_TICK, null);
            AppContextHolder.getHandler().postDelayed(this, TICK_MS);
        }
    };

    public boolean isBillingInitSuccess() {
        return BillingFacade.isBillingInitSuccess();
    }

    public void onResume(Activity activity) {
        //  restore persisted orders on resume
        loadPending();
    }

    public void onPause(Activity activity) {
        //  persist pending orders on pause
        savePending();
    }

    /**
     * Picks the authorize endpoint by whether the store treats the product as a subscription, then
     * needs the server's item id. The store purchase screen opens only after the server answers
     * code 0 with data.
     */
    public void launchBillingFlow(String productId) {
        boolean isSub = BillingFacade.isSubscription(productId);
        String endpoint = StringCipher.decode(new byte[]{}, "");
        if (isSub) {
            endpoint = StringCipher.decode(new byte[]{}, "");
        }

        //  find product item id
        long itemId = findItemId(productId, isSub);
        // Negative means there is no product list yet or no entry with that product id, so no
        // request is sent.
        if (itemId < 0) {
            Log.e(TAG, StringCipher.decode(new byte[]{}, ""));
            return;
        }

        //  request purchase authorization
        AuthorizeRequest request = new AuthorizeRequest();
        request.itemId = itemId;
        ApiClient.getInstance().post(endpoint, request, new ApiCallback() {
            @Override
            public void onResult(ApiResponse data) {
                // An empty body ends the flow silently; a nonzero code is logged with the server's
                // message.
                if (TextUtils.isEmpty(data.body)) return;
                AuthorizeResponse result = GsonHolder.getGson().fromJson(data.body, AuthorizeResponse.class);
                if (result.code != 0) {
                    Log.e(StringCipher.decode(new byte[]{}, ""), result.message);
                    return;
                }
                if (result.data == null) return;
                BillingFacade.launchBillingFlow(productId);
                return;
            }
        });

    }

    public void consumeBillingIapPurchase(String orderId) {
        //  mark consumed and report
        consumeOrder(orderId, true);
    }

    @Override
    public void onEvent(EventKey event, Object data) {
        // Handles the three keys register subscribed to. SERVER_MESSAGE data must be the model
        // ApiResponse; its action is compared with two hidden names to route the body, and a null
        // action or bad JSON is caught and printed.
        switch (event) {
            case TIMER_TICK:
                cleanExpired();
                return;
            case SERVER_MESSAGE:
                ApiResponse response = (ApiResponse) data;
                try {
                    String action = response.action;
                    if (action.equals(StringCipher.decode(new byte[]{}, ""))) {
                        handleOrderStatus(response.body);
                    } else if (action.equals(StringCipher.decode(new byte[]{}, ""))) {
                        handleActiveList(response.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SESSION_STATE:
                onSessionState((SocketSession.State) data);
                return;
        }
    }

    @Override
    public void onBillingReady() {
        // Runs when the store SDK is ready; without a product list there is nothing to price, so
        // it returns.
        if (productData == null) return;

        //  cache one-time products
        if (productData.inAppProducts != null) {
            List<ProductInfo> products = new LinkedList<>();
            for (ProductListResponse.ProductItem item : productData.inAppProducts) {
                String price = null;
                if (item.product != null) {
                    price = BillingFacade.getPrice(item.product.productId);
                }
                // Items without a product or without a store price are left out, so the list sent
                // on can be shorter than the server's.
                if (TextUtils.isEmpty(price)) continue;
                ProductInfo product = new ProductInfo();
                product.id = item.product.productId;
                product.price = price;
                product.currency = BillingFacade.getPriceCurrencyCode(item.product.productId);
                product.type = StringCipher.decode(new byte[]{}, "");
                products.add(product);
            }
            QuariLiaManager.getInstance().sendProducts(products);
        }

        //  cache subscription products
        if (productData.subscriptions != null) {
            List<ProductInfo> subs = new LinkedList<>();
            for (ProductListResponse.ProductItem item : productData.subscriptions) {
                String price = null;
                if (item.product != null) {
                    price = BillingFacade.getPrice(item.product.productId);
                }
                // Same filter as the one-time list: an item with no store price is skipped.
                if (TextUtils.isEmpty(price)) continue;
                ProductInfo product = new ProductInfo();
                product.id = item.product.productId;
                product.price = price;
                product.currency = BillingFacade.getPriceCurrencyCode(item.product.productId);
                product.type = StringCipher.decode(new byte[]{}, "");
                subs.add(product);
            }
            QuariLiaManager.getInstance().sendSubscriptionProducts(subs);
        }
    }

    @Override
    public void onSubscriptionPurchase(String json) {
        Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
        //  handle immediate result
        try {
            // Any failure is printed, and the store callback still returns normally.
            processPurchaseJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInAppPurchase(String purchaseJson, String signature) {
        Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
        //  report verified order
        reportOrder(purchaseJson, signature);
    }

    @Override
    public void onError(int status) {
    }

    /**
     * Searches the subscription list when isSub and the one-time list otherwise, and returns the
     * server item id of the first entry with a matching product id. Returns -1 when the list is
     * missing, empty or has no match.
     */
    private long findItemId(String productId, boolean isSub) {
        if (productData == null) return -1;
        List<ProductListResponse.ProductItem> items = productData.inAppProducts;
        if (isSub) items = productData.subscriptions;
        if (items == null || items.size() <= 0) return -1;

        for (int iter = 0; iter < items.size(); iter++) {
            ProductListResponse.ProductItem item = items.get(iter);
            if (item.product == null) continue;
            if (TextUtils.equals(item.product.productId, productId)) {
                return item.id;
            }
        }
        return -1;
    }


    /**
     * With checkReported true, an id already in the consumed set stops here. Example: "12345"
     * parses to 12345 and is recorded and sent; "abc" fails to parse, stays -1, and is neither
     * recorded nor sent.
     */
    private void consumeOrder(String orderId, boolean checkReported) {
        //  dedupe reported order ids
        HashSet<String> reportOrders = loadConsumed();
        if (checkReported && reportOrders.contains(orderId)) return;

        long orderIdLong = -1L;
        try {
            orderIdLong = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderIdLong < 0L) {
            Log.e(TAG, StringCipher.decode(new byte[]{}, ""));
            return;
        }

        //  remember reported order id
        reportOrders.add(orderId);
        // The id is recorded and saved before the request goes out, so it counts as consumed even
        // if the server call then fails.
        saveConsumed(reportOrders);

        //  report consumption
        ConsumeRequest reqData = new ConsumeRequest();
        reqData.id = orderIdLong;
        ApiClient.getInstance().post(StringCipher.decode(new byte[]{}, ""), reqData, new ApiCallback() {
            @Override
            public void onResult(ApiResponse data) {
                if (TextUtils.isEmpty(data.body)) return;
                ConsumeResponse result = GsonHolder.getGson().fromJson(data.body, ConsumeResponse.class);
                if (result.code != 0) {
                    Log.e(StringCipher.decode(new byte[]{}, ""), result.message);
                    return;
                }
                return;
            }
        });
    }

    /**
     * Reads the consumed-id set as JSON from preferences; a missing value or any read or parse
     * failure yields an empty set.
     */
    private HashSet<String> loadConsumed() {
        try {
            String data = PrefsUtil.getString(AppContextHolder.getContext(), StringCipher.decode(new byte[]{}, ""), true);
            HashSet<String> consumed = (HashSet<String>) GsonHolder.getGson().fromJson(data, new TypeToken<Set<String>>() {}.getType());
            if (consumed == null) consumed = new HashSet<>();
            return consumed;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Write errors are swallowed, so the saved set may lag the in-memory one.
     */
    private void saveConsumed(HashSet<String> consumed) {
        try {
            PrefsUtil.putString(AppContextHolder.getContext(),
                    StringCipher.decode(new byte[]{}, ""),
                    GsonHolder.getGson().toJson(consumed), true);
        } catch (Exception ignored) {
        }
    }

    private void onSessionState(SocketSession.State state) {
        // A READY socket session is the only trigger for fetching the product list.
        if (state == SocketSession.State.READY) requestProducts();
    }

    private void requestProducts() {
        ProductListRequest reqData = new ProductListRequest();
        List<String> types = new LinkedList<>();
        // Two hidden product type names form the request's type filter.
        types.add(StringCipher.decode(new byte[]{}, ""));
        types.add(StringCipher.decode(new byte[]{}, ""));
        reqData.types = types;

        ApiClient.getInstance().post(StringCipher.decode(new byte[]{}, ""), reqData, new ApiCallback() {
            @Override
            public void onResult(ApiResponse data) {
                if (TextUtils.isEmpty(data.body)) return;
                applyProductData(data.body);
            }
        });
    }

    /**
     * productData is replaced only when the reply has code 0 and data. The SKUs are set, purchases
     * restored and pending orders flushed after that, in this order.
     */
    private void applyProductData(String json) {
        ProductListResponse response = GsonHolder.getGson().fromJson(json, ProductListResponse.class);

        if (response.code != 0) {
            Log.e(TAG, response.message);
            return;
        }
        if (response.data == null) return;
        productData = response.data;

        //  gather sku list
        List<ProductListResponse.ProductItem> iapList = response.data.inAppProducts;
        List<ProductListResponse.ProductItem> subsList = response.data.subscriptions;
        String[] skuArray = null;
        String[] subsArray = null;

        if (iapList != null && iapList.size() > 0) {
            skuArray = new String[iapList.size()];
            for (int iter = 0; iter < iapList.size(); iter++) {
                // An item without a product leaves a null slot at its index, so the array keeps
                // the server's order: items A, (no product), C give {A, null, C}.
                if (iapList.get(iter).product == null) continue;
                skuArray[iter] = iapList.get(iter).product.productId;
            }
        }
        if (subsList != null && subsList.size() > 0) {
            subsArray = new String[subsList.size()];
            for (int iter = 0; iter < subsList.size(); iter++) {
                if (subsList.get(iter).product == null) continue;
                subsArray[iter] = subsList.get(iter).product.productId;
            }
        }

        //  apply product list
        if (skuArray != null || subsArray != null) {
            // The store SDK gets the user id as payload, along with the SKU arrays, only when at
            // least one list had items.
            String developerInfo = "" + UserIdStore.getUid();
            BillingFacade.setPayload(developerInfo);
            BillingFacade.setSkus(skuArray, subsArray);
        }

        //  query current purchases
        BillingFacade.restorePurchases();

        //  flush persisted orders
        flushPendingOrders();
    }

    /**
     * A still-valid cached server record for the product settles the purchase locally with no
     * server call. Otherwise, or when the JSON lacks the product field, the purchase data goes to
     * the server for verification.
     */
    private void processPurchaseJson(String json) {
        Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
        LogUtil.v(TAG, StringCipher.decode(new byte[]{}, "") + json);
        try {
            JSONObject purchase = new JSONObject(json);
            String productId = purchase.getString(StringCipher.decode(new byte[]{}, ""));
            if (purchaseMap != null && !purchaseMap.isEmpty()) {
                ActiveSubscriptions.Subscription cachedPurchase = purchaseMap.get(productId);
                if (cachedPurchase != null) {
                    //  apply valid purchase from cache
                    if (cachedPurchase.expireTime >= WelteLor.SessionClock.getInstance().getCurrentTime()) {
                        Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
                        cachePurchase(cachedPurchase);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts are logged at three points: before the request, when post returns true, and when
        // the server answers code 0.
        QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);

        //  query purchase details
        PurchaseVerifyRequest.Body reqData = new PurchaseVerifyRequest.Body();
        reqData.purchaseData = json;
        boolean requested = ApiClient.getInstance().post(StringCipher.decode(new byte[]{}, ""), reqData, new ApiCallback() {
            @Override
            public void onResult(ApiResponse data) {
                if (TextUtils.isEmpty(data.body)) return;
                VerifyResponse result = GsonHolder.getGson().fromJson(data.body, VerifyResponse.class);
                if (result.code != 0) {
                    Log.e(StringCipher.decode(new byte[]{}, ""), result.message);
                } else {
                    QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);
                }
                return;
            }
        });

        if (requested) {
            QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Builds the report from the store's purchase JSON, its signature and this app's package name.
     */
    private void reportOrder(String purchaseJson, String signature) {
        Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
        QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);
        try {
            PurchaseVerifyRequest.Body orderInfo = new PurchaseVerifyRequest.Body();
            orderInfo.purchaseData = purchaseJson;
            orderInfo.signature = signature;
            orderInfo.packageName = AppContextHolder.getContext().getPackageName();

            String productId = null;
            String orderId = null;
            try {
                // If parsing fails, both ids stay null, no pending entry is kept, and the report
                // still goes out with a null order id.
                JSONObject jsonObject = new JSONObject(purchaseJson);
                productId = jsonObject.optString(StringCipher.decode(new byte[]{}, ""), "");
                orderId = jsonObject.optString(StringCipher.decode(new byte[]{}, ""), "");

                //  pend order for retry
                if (!TextUtils.isEmpty(productId)) {
                    pendingOrders.put(productId, orderInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ReportPurchaseRequest reqData = new ReportPurchaseRequest();
            reqData.purchase = orderInfo;
            reqData.orderId = orderId;

            // Copied into a final local so the callback can remove the matching pending entry once
            // the server answers code 0.
            final String reportedProductId = productId;
            boolean requested = ApiClient.getInstance().post(StringCipher.decode(new byte[]{}, ""), reqData, new ApiCallback() {
                @Override
                public void onResult(ApiResponse data) {
                    if (TextUtils.isEmpty(data.body)) return;
                    ReportPurchaseResponse result = GsonHolder.getGson().fromJson(data.body, ReportPurchaseResponse.class);
                    if (result.code != 0) {
                        Log.e(StringCipher.decode(new byte[]{}, ""), result.message);
                        return;
                    }
                    QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);
                    if (!TextUtils.isEmpty(reportedProductId)) {
                        //  remove reported order
                        pendingOrders.remove(reportedProductId);
                    }
                    return;
                }
            });
            if (requested) {
                QuariliaTracker.logCount(StringCipher.decode(new byte[]{}, ""), 1, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 passes the order on to QuariLiaManager unless its server id is already in the
     * consumed set. Status 3 drops the pending order for the purchase's product, and any other
     * status is only logged.
     */
    private void handleOrderStatus(String json) {
        OrderResponse purchase = GsonHolder.getGson().fromJson(json, OrderResponse.class);
        if (purchase.status == 1) {
            Log.v(TAG, StringCipher.decode(new byte[]{}, ""));
            List<PurchaseRecord> orderInfoList = new LinkedList<>();
            HashSet<String> reportOrders = loadConsumed();

            // The consumed set holds ids as strings, so the numeric id is checked in the same
            // string form that consumeOrder stores.
            if (reportOrders.contains("" + purchase.id)) {
                Log.v(TAG, StringCipher.decode(new byte[]{}, "") );
                return;
            }

            PurchaseRecord order = new PurchaseRecord();
            // The record's id takes the store order id, and its orderId takes the server's numeric
            // id as text.
            order.id = purchase.order.orderId;
            order.orderId = "" + purchase.id;
            orderInfoList.add(order);

            Log.v(TAG, StringCipher.decode(new byte[]{}, "") );
            QuariLiaManager.getInstance().sendPurchases(orderInfoList);

        } else if (purchase.status == 3) {
            //  order canceled
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") );
            try {
                // A missing order or purchase, or unparsable purchase data, throws inside this try
                // and is only printed.
                JSONObject jsonObject = new JSONObject(purchase.order.purchase.purchaseData);
                String productId = jsonObject.optString(StringCipher.decode(new byte[]{}, ""));
                if (pendingOrders != null) {
                    //  remove pending order
                    pendingOrders.remove(productId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") + purchase.status);
        }

        return;
    }

    /**
     * Each server subscription is copied into an appsflyer Subscription for QuariLiaManager,
     * stored in purchaseMap and offered to cachePurchase, which keeps it only while unexpired.
     */
    private void handleActiveList(String json) {
        ActiveSubscriptions activeList = GsonHolder.getGson().fromJson(json, ActiveSubscriptions.class);
        if (activeList == null || activeList.subscriptions == null) return;

        List<Subscription> orderInfoList = new LinkedList<>();
        for (ActiveSubscriptions.Subscription purchaseData : activeList.subscriptions) {
            Subscription orderInfo = new Subscription();
            orderInfo.id = purchaseData.productId;
            orderInfo.expireTime = purchaseData.expireTime;
            orderInfoList.add(orderInfo);

            // Cache purchase
            purchaseMap.put(purchaseData.productId, purchaseData);
            cachePurchase(purchaseData);
        }

        Log.v(TAG, StringCipher.decode(new byte[]{}, "") );
        QuariLiaManager.getInstance().sendActiveSubscriptions(orderInfoList);
        return;
    }


    /**
     * Adds the record only while expireTime >= the session clock's time: with expireTime 1000, a
     * time of 1000 keeps it and 1001 only logs it.
     */
    private void cachePurchase(ActiveSubscriptions.Subscription purchase) {
        if (purchase == null) return;
        synchronized (cachedPurchases) {
            if (purchase.expireTime >= WelteLor.SessionClock.getInstance().getCurrentTime()) {
                cachedPurchases.add(purchase);
                LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + purchase.productId );
            } else {
                LogUtil.d(TAG, StringCipher.decode(new byte[]{}, "") + purchase.productId );
            }
        }
    }


    /**
     * Drops records whose expireTime is below the session clock's current time, the same test as
     * cachePurchase; any removal triggers BillingFacade.restorePurchases.
     */
    private void cleanExpired() {
        try {
            if (cachedPurchases.size() <= 0) return;
            boolean changed = false;
            for (Iterator<ActiveSubscriptions.Subscription> iterator = cachedPurchases.iterator(); iterator.hasNext();) {
                ActiveSubscriptions.Subscription purchase = iterator.next();
                if (purchase.expireTime >= WelteLor.SessionClock.getInstance().getCurrentTime()) continue;
                changed = true;
                iterator.remove();
            }

            if (changed) {
                //  refresh purchases
                BillingFacade.restorePurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on a copy because reportOrder puts the same product id back into pendingOrders, and
     * changing the map being iterated would throw ConcurrentModificationException. Each key is
     * removed first and re-added by reportOrder, so an order stays pending until its report
     * succeeds.
     */
    private void flushPendingOrders() {
        if (pendingOrders == null || pendingOrders.isEmpty()) return;
        HashMap<String, PurchaseVerifyRequest.Body> orders = new HashMap<>(pendingOrders);
        Iterator<HashMap.Entry<String, PurchaseVerifyRequest.Body>> iterator = orders.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<String, PurchaseVerifyRequest.Body> entry = iterator.next();
            pendingOrders.remove(entry.getKey());
            PurchaseVerifyRequest.Body v = entry.getValue();
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") );
            reportOrder(v.purchaseData, v.signature);
            iterator.remove();
        }
    }

    /**
     * Merges saved orders into the in-memory map; a saved entry replaces one in memory with the
     * same product id. Read and parse failures are ignored.
     */
    private void loadPending() {
        try {
            String json = PrefsUtil.getString(AppContextHolder.getContext(), StringCipher.decode(new byte[]{},
                    ""), true);
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, PurchaseVerifyRequest.Body> orders = GsonHolder.getGson().fromJson(json, new TypeToken<HashMap<String, PurchaseVerifyRequest.Body>>() {}.getType() );
                if (orders == null || orders.isEmpty()) return;
                pendingOrders.putAll(orders);
            }
        } catch (Exception ignored) {}
    }

    /**
     * After writing, the in-memory map is cleared, so pending orders live only in preferences
     * until onResume loads them back. Gson writes an empty map as {}, so the stored copy is
     * overwritten even when nothing is pending.
     */
    private void savePending() {
        try {
            if (pendingOrders != null) {
                String json = GsonHolder.getGson().toJson(pendingOrders);
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.putString(AppContextHolder.getContext(), StringCipher.decode(new byte[]{},
                            ""), json, true);
                    pendingOrders.clear();
                }
            }
        } catch (Exception ignored) {}
    }

    public void init() {
    }
}
