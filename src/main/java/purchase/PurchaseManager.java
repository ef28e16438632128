/*
 * Connects the platform billing client to a server reached over a websocket. Purchases that
 * BillingFacade reports become verify or report requests, and server replies and order lists
 * arriving through EventCenter update local state. registerListeners must run first, since it
 * makes this instance the billing listener and subscribes it to socket-message, connection-state
 * and order-update events. Each CONNECTED state pushes the remote billing config into the billing
 * client, restores purchases and resends unanswered verify requests. Shared state is
 * pendingRequests, persisted across pause and resume, a prefs-backed set of consumed order ids,
 * and cachedItems, holding subscription orders last seen as unexpired.
 */
package purchase;

import tracker.QuariliaTracker;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import talronor.BillingFacade;
import talronor.BillingListener;

import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import util.LogUtil;
import com.appsflyer.GsonHolder;
import obdeTia.AppContextHolder;

import data.AppInfoManager;
import welviRia.ConfigManager;
import obdeTia.UserIdStore;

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

import com.google.gson.reflect.TypeToken;

import model.ServerMessage;

import model.ConfigModels.BillingConfig;
import model.ConfigModels.ProductItem;
import model.ConfigModels.RemoteConfig;
import model.OrderModels.OrderItem;

import connection.ConnectionManager.State;
import connection.WebSocketManager;

import org.json.JSONException;
import org.json.JSONObject;

import request.ConsumePurchaseRequest;
import request.PurchaseReportRequest;
import request.PurchaseVerifyRequest;

import security.StringDecoder;

import melnoZa.QuariLiaManager;

import util.PrefsUtil;

public class PurchaseManager implements BillingListener, OnEventListener {
    
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Lazily created in getInstance without locking, so that method assumes it is called from one
     * thread.
     */
    private static PurchaseManager instance;

    /**
     * Assigned by applyConfig only when the remote config carries a billing config, and read by
     * onBillingReady, which sends no product lists while it is null. Being public, other code can
     * also replace it.
     */
    public BillingConfig config;

    /**
     * Verify requests still waiting for a server answer, keyed by platform order id.
     * sendVerifyRequest adds entries, handleVerifyResult removes them on code 200 or -1,
     * savePending writes them to prefs and empties the map, and loadPending merges them back.
     */
    private Map<String, PurchaseVerifyRequest> pendingRequests = new HashMap<String, PurchaseVerifyRequest>();
    /**
     * Subscription orders found unexpired, each at most once, with the most recently refreshed at
     * the end; cleanExpired drops those whose expiry has passed.
     */
    private final List<OrderItem> cachedItems = new LinkedList<OrderItem>();
    
    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }

        return instance;
    }
    
    /**
     * The consume request goes out at most once while the id stays in the stored set, and the id
     * is recorded only when sendMessage returns true, so a failed send can be repeated by a later
     * call. syncItems removes ids the server no longer lists, after which the same id would be
     * sent again.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> consumedOrderIds = loadConsumed();
        if (consumedOrderIds.contains(orderId)) {
            return;
        }
        
        ConsumePurchaseRequest consumeRequest = new ConsumePurchaseRequest();
        consumeRequest.data.orderId = orderId;
        if (WebSocketManager.getInstance().sendMessage(consumeRequest)) {
            consumedOrderIds.add(orderId);
            saveConsumed(consumedOrderIds);
        }
    }

    /**
     * A missing or unparsable value, a null result or a failed cast all end in a new empty set, so
     * callers never receive null.
     */
    private HashSet<String> loadConsumed() {
        try {
            String json = PrefsUtil.getString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            Set<String> orderIds = GsonHolder.getGson().fromJson(json, new TypeToken<Set<String>>(){}.getType());
            return orderIds == null ? new HashSet<String>() : (HashSet<String>) orderIds;
        } catch (Exception err) {
            return new HashSet<String>();
        }
    }

    /**
     * Storage or serialization failures give false instead of an exception; the callers in this
     * class ignore the result.
     */
    private boolean saveConsumed(HashSet<String> orderIds) {
        try {
            PrefsUtil.putString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(orderIds), true);
            return true;
        } catch (Exception err) {
            return false;
        }
    }

    /**
     * Must run before any purchase callback or event is expected, since it is the only place this
     * instance is registered with BillingFacade and EventCenter.
     */
    public void registerListeners(Activity activity) {
        BillingFacade.init(activity, this);
        EventCenter.getInstance().addListener(this, EventKey.SOCKET_MESSAGE);
        EventCenter.getInstance().addListener(this, EventKey.CONNECTION_STATE_CHANGED);
        EventCenter.getInstance().addListener(this, EventKey.ORDERS_UPDATED);
    }

    public void init() {
    }

    /**
     * Merges requests stored by the last onPause back into pendingRequests, so verifications
     * survive the activity leaving the foreground.
     */
    public void onResume(Activity activity) {
        loadPending();
    }

    /**
     * savePending empties pendingRequests after writing them, so between pause and resume the
     * in-memory map stays empty until loadPending refills it.
     */
    public void onPause(Activity activity) {
        savePending();
    }

    public boolean isBillingInitSuccess() {
        return BillingFacade.isBillingInitSuccess();
    }

    // expireTime is in seconds, the server clock in milliseconds
    private void refreshItem(OrderItem ci) {
        // Example: expireTime 100 becomes 100000 ms and counts as active while the clock reads at
        // most 100000. Removing before adding moves an equal entry to the end instead of adding a
        // duplicate, where equality is OrderItem's equals.
        if (ci.expireTime * 1000L >= WelteLor.SessionClock.getInstance().getCurrentTime()) {
            cachedItems.remove(ci);
            cachedItems.add(ci);
            LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + ci.id);
        } else {
            LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + ci.id);
        }
    }
    
    @Override
    public void onSubscriptionPurchase(String validBody) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject response = new JSONObject(validBody);
            String product = response.getString(StringDecoder.decode(new byte[]{72, 68, 92, 2, 67, 1, 76, 127, 87}, ""));
            
            List<OrderItem> list = null;
            if (UserIdStore.userInfo != null && UserIdStore.userInfo.orders != null) {
                list = UserIdStore.userInfo.orders;
            }
            if (list == null || list.size() == 0) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                reportSubscription(response);
            } else {
                OrderItem ci = findItem(product);
                if(ci == null) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    reportSubscription(response);
                } else if (ci.expireTime * 1000L < WelteLor.SessionClock.getInstance().getCurrentTime()) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    reportSubscription(response);
                }else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    refreshItem(ci);
                }
            }
            LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "")+(list==null||list.size()==0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInAppPurchase(String purchaseJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        sendVerifyRequest(purchaseJson, signature);
    }

    @Override
    public void onBillingReady() {
        BillingConfig billingConfig = config;
        if (billingConfig != null) {
            if (billingConfig.inAppProducts != null) {
                List<ProductInfo> products = new LinkedList<ProductInfo>();
                for (ProductItem item : billingConfig.inAppProducts) {
                    String price = BillingFacade.getPrice(item.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.productId;
                    product.price = price;
                    product.currency = BillingFacade.getPriceCurrencyCode(item.productId);
                    product.type = StringDecoder.decode(new byte[]{}, "");
                    products.add(product);
                }
                QuariLiaManager.getInstance().sendProducts(products);
            }
            if (billingConfig.subsProducts != null) {
                List<ProductInfo> products = new LinkedList<ProductInfo>();
                for (ProductItem item : billingConfig.subsProducts) {
                    String price = BillingFacade.getPrice(item.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.productId;
                    product.price = price;
                    product.currency = BillingFacade.getPriceCurrencyCode(item.productId);
                    product.type = StringDecoder.decode(new byte[]{}, "");
                    products.add(product);
                }
                QuariLiaManager.getInstance().sendSubscriptionProducts(products);
            }
        }
    }

    @Override
    public void onError(int result) {
    }

    /**
     * Only CONNECTED triggers work; every other state is ignored.
     */
    private void onConnectionState(State state) {
        switch (state) {
            case CONNECTED:
                applyConfig();
                break;
            default:
        }
    }

    /**
     * When the remote config has no billing config, this.config keeps its earlier value and SKU
     * setup is skipped, but purchases are still restored and pending verifications retried. A null
     * product list gives a null SKU array, which is passed to setSkus as is.
     */
    private void applyConfig() {
        RemoteConfig config = ConfigManager.getInstance().getRemoteConfig();
        BillingConfig billingConfig = null;
        if (config != null && config.payConfig != null && config.payConfig.billingConfig != null) {
            billingConfig = config.payConfig.billingConfig;
            this.config = billingConfig;
        }

        if (billingConfig != null) {
            String[] subsSkus = null;
            if (billingConfig.subsProducts != null) {
                subsSkus = new String[billingConfig.subsProducts.size()];
                for (int i = 0; i < billingConfig.subsProducts.size(); i++) {
                    subsSkus[i] = billingConfig.subsProducts.get(i).productId;
                }
            }
            String[] inAppSkus = null;
            if (billingConfig.inAppProducts != null) {
                inAppSkus = new String[billingConfig.inAppProducts.size()];
                for (int i = 0; i < billingConfig.inAppProducts.size(); i++) {
                    inAppSkus[i] = billingConfig.inAppProducts.get(i).productId;
                }
            }

            BillingFacade.setBillingKey(AppInfoManager.getInstance().getAppInfo().billingKey);
            BillingFacade.setSkus(inAppSkus, subsSkus);
        }

        // Runs on every connect, whether or not a billing config was applied.
        BillingFacade.restorePurchases();
        retryPending();
    }

    /**
     * Missing fields become empty strings through optString, so the request is still sent rather
     * than failing. The first counter is logged for each attempt, the second only when sendMessage
     * reports a successful send.
     */
    private void reportSubscription(JSONObject jsonObject) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        PurchaseReportRequest reportRequest = new PurchaseReportRequest();
        reportRequest.data.orderId = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
        reportRequest.data.packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
        reportRequest.data.productId = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
        reportRequest.data.purchaseToken = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
        if (WebSocketManager.getInstance().sendMessage(reportRequest)) {
            QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * The request is stored in pendingRequests before sending, so a failed or unanswered send is
     * retried on the next connect. It is stored only when the purchase JSON parses and yields a
     * non-empty order id; otherwise it is sent once with no retry. A second purchase with the same
     * order id replaces the earlier entry.
     */
    private void sendVerifyRequest(String purchaseJson, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        PurchaseVerifyRequest verifyRequest = new PurchaseVerifyRequest();
        verifyRequest.data.purchaseData = purchaseJson;
        verifyRequest.data.signature = signature;
        verifyRequest.data.packageName = AppContextHolder.getContext().getPackageName();

        try {
            JSONObject jo = new JSONObject(verifyRequest.data.purchaseData);
            String platformOrderId = jo.optString(StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(platformOrderId)) {
                pendingRequests.put(platformOrderId, verifyRequest);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        if (WebSocketManager.getInstance().sendMessage(verifyRequest)) {
            QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Linear search returning the first order whose id equals product; TextUtils.equals treats two
     * nulls as equal, and a missing or empty order list gives null.
     */
    OrderItem findItem(String product) {
        List<OrderItem> list = null;
        if (UserIdStore.userInfo != null && UserIdStore.userInfo.orders != null) {
            list = UserIdStore.userInfo.orders;
        }
        if (list==null||list.size()==0) {
            return null;
        }
        for (OrderItem oi : list) {
            if(TextUtils.equals(oi.id, product)) {
                return oi;
            }
        }
        return null;
    }

    @Override
    public void onEvent(EventKey event, Object object) {
        switch (event) {
            case SOCKET_MESSAGE:
                dispatchMessage((ServerMessage) object);
                break;
            case CONNECTION_STATE_CHANGED:
                onConnectionState((State) object);
                break;
            case ORDERS_UPDATED:
                syncItems();
                break;
            default:
                break;
        }
    }
    
    /**
     * Splits the user's orders: ids the billing client knows as subscriptions go to the
     * active-subscription list and the cache, and the rest are one-time purchases, sent unless
     * already consumed. With a null order list nothing is sent or pruned; with an empty list both
     * lists go out empty and the consumed set is cleared.
     */
    private void syncItems() {
        List<OrderItem> orders = null;
        if (UserIdStore.userInfo != null && UserIdStore.userInfo.orders != null) {
            orders = UserIdStore.userInfo.orders;
        }
        if (orders != null) {
            if (LogUtil.isDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "")+GsonHolder.getGson().toJson(orders));
            }
            List<Subscription> exs = new LinkedList<Subscription>();
            List<com.appsflyer.PurchaseRecord> cos = new LinkedList<com.appsflyer.PurchaseRecord>();
            HashSet<String> consumedOrderIds = loadConsumed();
            Set<String> activeOrderIds = new HashSet<String>();
            for (OrderItem order : orders) {
                if (BillingFacade.isSubscription(order.id)) {
                    Subscription ex = new Subscription();
                    ex.id = order.id;
                    // Seconds to milliseconds, for example 100 becomes 100000.
                    ex.expireTime = order.expireTime * 1000L;
                    exs.add(ex);
                    refreshItem(order);
                } else {
                    activeOrderIds.add(order.orderId);
                    if (!consumedOrderIds.contains(order.orderId)) {
                        com.appsflyer.PurchaseRecord co = new com.appsflyer.PurchaseRecord();
                        co.id = order.id;
                        co.orderId = order.orderId;
                        cos.add(co);
                    }
                }
            }
            // forget consumed order ids that the server no longer lists
            Iterator<String> it = consumedOrderIds.iterator();
            while (it.hasNext()) {
                String consumedOrderId = it.next();
                if (!activeOrderIds.contains(consumedOrderId)) {
                    it.remove();
                }
            }
            // Writes back the pruned set, so it only holds ids of one-time orders the server still
            // lists.
            saveConsumed(consumedOrderIds);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            QuariLiaManager.getInstance().sendPurchases(cos);
            QuariLiaManager.getInstance().sendActiveSubscriptions(exs);
        }
    }
    
    /**
     * Maps the message type to a handler index through a precomputed hash switch; equals against
     * the decoded type confirms each case, so a different type with a colliding hash falls to -1
     * and is ignored. A null type would throw at hashCode.
     */
    private void dispatchMessage(ServerMessage response) {
        String type = response.type;
        int index;
        // switch on the type's hash, confirmed with equals
        switch (type.hashCode()) {
            case -2143118239:
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -181021032:
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1055950126:
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 2058727989:
                if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                checkResponse(response);
                break;
            case 1:
                handleTypeOne(response);
                break;
            case 2:
                cleanExpired(response.body);
                break;
            case 3:
                handleVerifyResult(response);
                break;
            default:
                break;
        }
    }
    
    private void checkResponse(ServerMessage response) {

        try {
            JSONObject jsonObject = new JSONObject(response.body);
            jsonObject.has(StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException e) {

        }
    }
    
    /**
     * When the body holds a nested object with a code, a code of 0 is counted; otherwise, if a
     * second key is present, its string is logged. Any parse or type error is swallowed, so
     * malformed replies have no effect.
     */
    private void handleTypeOne(ServerMessage response) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int code = data.getInt(StringDecoder.decode(new byte[]{}, ""));
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                    if (code == 0) {
                        QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (jsonObject.has(StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + jsonObject.getString(StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {

        }
    }
    
    /**
     * Code 200 counts a verified purchase and drops its pending entry; -1 drops the entry without
     * counting, so it is not retried; other codes leave the entry to be resent on the next
     * connect. The reply's order id must equal the key sendVerifyRequest used.
     */
    private void handleVerifyResult(ServerMessage response) {

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (data.has(StringDecoder.decode(new byte[]{}, ""))) {
                    int code = data.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if (code == 200) {
                        QuariliaTracker.logCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
                        String orderId = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                            pendingRequests.remove(orderId);
                        }
                    } else if(code == -1){
                        String orderId = data.optString(StringDecoder.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                            pendingRequests.remove(orderId);
                        }
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                    }
                }
            } else if (jsonObject.has(StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + jsonObject.getString(StringDecoder.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Iterates over a copy because sendVerifyRequest writes back into pendingRequests during the
     * loop. Each entry is removed and then re-added under the same key if its purchase JSON still
     * yields an order id; it.remove only affects the copy.
     */
    private void retryPending() {
        if (pendingRequests != null && !pendingRequests.isEmpty()) {
            for (Iterator<HashMap.Entry<String, PurchaseVerifyRequest>> it = new HashMap<String, PurchaseVerifyRequest>(pendingRequests).entrySet().iterator(); it.hasNext();) {
                HashMap.Entry<String, PurchaseVerifyRequest> entry = it.next();
                pendingRequests.remove(entry.getKey());
                PurchaseVerifyRequest verifyRequest = entry.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                sendVerifyRequest(verifyRequest.data.purchaseData, verifyRequest.data.signature);
                it.remove();
            }
        }
    }

    /**
     * Stored entries overwrite in-memory ones that share a key. Parse failures are ignored and
     * leave the stored value as it was, to be replaced by the next savePending.
     */
    private void loadPending() {
        try {
            String str = PrefsUtil.getString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(str)) {
                HashMap<String, PurchaseVerifyRequest> map = GsonHolder.getGson().fromJson(str, new TypeToken<HashMap<String, PurchaseVerifyRequest>>(){}.getType());
                if (map != null && !map.isEmpty()) {
                    pendingRequests.putAll(map);
                }
            }
        } catch (Exception err) {

        }
    }


    /**
     * An empty map serializes to "{}", which is not empty, so pausing with no pending requests
     * also overwrites the stored copy with an empty map.
     */
    private void savePending() {
        try {
            if (pendingRequests != null) {
                String json = GsonHolder.getGson().toJson(pendingRequests);
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.putString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
                    pendingRequests.clear();
                }
            }
        } catch (Exception err) {

        }
    }

    /**
     * A body that parses and has a certain key stops here without touching the cache; a body that
     * fails to parse still goes on to cleanup. Expired entries are dropped, and purchases are
     * restored only when at least one was removed.
     */
    private void cleanExpired(String str) {
        boolean cleaned = false;
        try {
            JSONObject response = new JSONObject(str);
            if (response.has(StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {

        }
        Iterator<OrderItem> it = cachedItems.iterator();
        while (it.hasNext()) {
            OrderItem ci = it.next();
            if (ci.expireTime * 1000L < WelteLor.SessionClock.getInstance().getCurrentTime()) {
                it.remove();
                cleaned = true;
            }
        }
        if (cleaned) {
            BillingFacade.restorePurchases();
        }
    }
}
