/*
 * Serves as the single entry point that the app's Application and Activity callbacks call into,
 * and forwards each request to billing, analytics, attribution, remote config, reward and
 * connection singletons. Most methods branch on isNewMode to choose between the purchase and
 * connection path and the billing and socket path, though many branches make identical calls. Call
 * init first: it fills AppContextHolder, and checkFirstLaunch and the event methods read the
 * context from there. The shared state is the process-wide firstLaunch flag, two timestamps and a
 * resume counter, which the reporting methods turn into durations and extra first-launch events.
 */
package MelneLia;

import ValriVo.AnalyticsHelper;

import WelteLor.RewardManager;

import talronor.BillingFacade;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.HostChecks;
import com.appsflyer.AppLovinHelper;
import com.appsflyer.AdjustTracker;
import obdeTia.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuariLiaManager {
    /**
     * Created eagerly when the class loads, so the timestamps below start at class-load time, not
     * at init.
     */
    private static final QuariLiaManager INSTANCE = new QuariLiaManager();
    public static QuariLiaManager getInstance() {
        return INSTANCE;
    }
    
    private QuariLiaManager() {}
    
    /**
     * Static and null until checkFirstLaunch first runs; from then on it keeps the value read at
     * that moment for the rest of the process.
     */
    private static Boolean firstLaunch = null;
    /**
     * Start of the span that reportSessionResume measures; markSessionStart resets it.
     */
    private long sessionStartTime = System.currentTimeMillis();
    /**
     * Start of the span that reportPageDuration measures; markPageStart resets it.
     */
    private long pageStartTime = System.currentTimeMillis();
    /**
     * Incremented by each reportSessionResume call and never reset in this class.
     */
    private int launchCount = 0;
    
    public void init(Application application) {
        // checkFirstLaunch reads the context from AppContextHolder, so the holder must be filled
        // before it runs.
        AppContextHolder.init(application);
        
        // Does the one-time read and write of the stored flag now, so later checks in this process
        // return the cached value.
        checkFirstLaunch();
        
        // The callback is set before the tracker's init, so it is already in place when init runs;
        // the referrer goes to the QuariLiaManager singleton of package melnoZa, not to this
        // instance.
        evraNix.InstallReferrerTracker.getInstance().setCallback(referrer -> melnoZa.QuariLiaManager.getInstance().setReferrer(referrer));
        evraNix.InstallReferrerTracker.getInstance().init(application);
    }
    
    // Chooses which of the two backend implementations the calls below are routed to
    public boolean isNewMode() {
        // Not cached: HostChecks is asked again on every call, so created, resumed and paused
        // calls reach the same backend only while its answer stays the same.
        return HostChecks.isAppIdMatch();
    }
    
    // Reads the stored flag once (default true) and clears it, so only the first launch reports true
    public boolean checkFirstLaunch() {
        if (firstLaunch == null) {
            // With a default of true, a device with no stored value counts as a first launch.
            firstLaunch = util.PrefsUtil.getBoolean(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), Boolean.valueOf(true)
            );
            // False is written to storage but firstLaunch stays true, so every later call in this
            // process still returns true; the next process reads false.
            if (firstLaunch) {
                util.PrefsUtil.putBoolean(
                    AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), false
                );
            }
        }
        return firstLaunch;
    }
    
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // New mode registers the activity with PurchaseManager and old mode with OrderManager; the
        // resume, pause and billing methods below follow the same split.
        if (isNewMode()) {
            purchase.PurchaseManager.getInstance().registerListeners(activity);
        } else {
            billing.OrderManager.getInstance().register(activity);
        }
    }
    
    public void onActivityResumed(@NonNull Activity activity) {
        // Both branches dispatch APP_RESUMED first and then resume the same analytics, attribution
        // and ad helpers; only new mode also resumes BillingFacade.
        if (isNewMode()) {
            event.EventCenter.getInstance().dispatch(event.EventKey.APP_RESUMED, null);
            AnalyticsHelper.onResume(activity);
            AdjustTracker.onResume();
            BillingFacade.onResume(activity);
            AppLovinHelper.onResume(activity);
            purchase.PurchaseManager.getInstance().onResume(activity);
        } else {
            event.EventCenter.getInstance().dispatch(event.EventKey.APP_RESUMED, null);
            AnalyticsHelper.onResume(activity);
            AdjustTracker.onResume();
            AppLovinHelper.onResume(activity);
            billing.OrderManager.getInstance().onResume(activity);
        }
    }
    
    public void onActivityPaused(@NonNull Activity activity) {
        // Mirrors onActivityResumed with IDLE and pause calls, except that BillingFacade is paused
        // in neither mode.
        if (isNewMode()) {
            event.EventCenter.getInstance().dispatch(event.EventKey.IDLE, null);
            AnalyticsHelper.onPause(activity);
            AdjustTracker.onPause();
            AppLovinHelper.onPause(activity);
            purchase.PurchaseManager.getInstance().onPause(activity);
        } else {
            event.EventCenter.getInstance().dispatch(event.EventKey.IDLE, null);
            AnalyticsHelper.onPause(activity);
            AdjustTracker.onPause();
            AppLovinHelper.onPause(activity);
            billing.OrderManager.getInstance().onPause(activity);
        }
    }
    
    public void onActivityDestroyed(@NonNull Activity activity) {
        // BillingFacade.destroy runs in both modes, including old mode, where onActivityCreated
        // registered with OrderManager instead.
        if (isNewMode()) {
            BillingFacade.destroy(activity);
        } else {
            BillingFacade.destroy(activity);
        }
    }
    
    public void initAnalytics(Application application) {
        // Old mode passes a decoded string as an extra init argument; new mode uses the
        // one-argument init.
        if (isNewMode()) {
            tracker.QuariliaTracker.init(application);
        } else {
            tracker.QuariliaTracker.init(application, Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void onNetworkChanged() {
        if (isNewMode()) {
            // The payload is the connectivity state sampled at dispatch time, boxed as a Boolean.
            event.EventCenter.getInstance().dispatch(
                event.EventKey.NETWORK_CHANGED,
                Boolean.valueOf(obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()))
            );
        } else {
            event.EventCenter.getInstance().dispatch(
                event.EventKey.NETWORK_CHANGED,
                Boolean.valueOf(obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()))
            );
        }
    }
    
    public void checkPending() {
        if (isNewMode()) {
            // This and the conversion, config, response and clock getters below make the same call
            // in both branches, so their results don't depend on the mode.
            welviRia.ConversionManager.getInstance().checkPending();
        } else {
            welviRia.ConversionManager.getInstance().checkPending();
        }
    }
    
    public boolean isConversionEnabled() {
        if (isNewMode()) {
            return welviRia.ConversionManager.getInstance().isEnabled();
        } else {
            return welviRia.ConversionManager.getInstance().isEnabled();
        }
    }
    
    public String getCampaignId() {
        if (isNewMode()) {
            return welviRia.ConversionManager.getInstance().getCampaignId();
        } else {
            return welviRia.ConversionManager.getInstance().getCampaignId();
        }
    }
    
    public float getConversionThreshold() {
        if (isNewMode()) {
            return welviRia.ConversionManager.getInstance().getThreshold();
        } else {
            return welviRia.ConversionManager.getInstance().getThreshold();
        }
    }
    
    public float getSamplingRate() {
        if (isNewMode()) {
            return welviRia.ConfigManager.getInstance().getSamplingRate();
        } else {
            return welviRia.ConfigManager.getInstance().getSamplingRate();
        }
    }
    
    public String getIpCountryCode() {
        if (isNewMode()) {
            // The value comes from ResponseHolder.getAppKey in either mode.
            return welviRia.ResponseHolder.getInstance().getAppKey();
        } else {
            return welviRia.ResponseHolder.getInstance().getAppKey();
        }
    }
    
    public long getServerTimeMillis() {
        if (isNewMode()) {
            return WelteLor.SessionClock.getInstance().getCurrentTime();
        } else {
            return WelteLor.SessionClock.getInstance().getCurrentTime();
        }
    }
    
    public void pMaxGetConfig(List<Integer> types) {
        if (isNewMode()) {
            RewardManager.getInstance().requestList(types);
        } else {
            RewardManager.getInstance().requestList(types);
        }
    }
    
    public void pMaxCreate(int id, String sdk, String cpi) {
        if (isNewMode()) {
            // sdk is always stored, even when null or empty; cpi is added only when
            // TextUtils.isEmpty is false, which leaves out both null and "". For example,
            // pMaxCreate(3, "x", "") sends a one-entry map for id 3.
            Map<String, String> map = new HashMap<>();
            map.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), sdk);
            if (!TextUtils.isEmpty(cpi)) {
                map.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), cpi);
            }
            // Goes through requestWithParams, not RewardManager directly, so it takes the same
            // path as outside callers.
            requestWithParams(id, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), sdk);
            if (!TextUtils.isEmpty(cpi)) {
                map.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""), cpi);
            }
            requestWithParams(id, map);
        }
    }
    
    public void requestWithParams(int id, Map<String, String> param) {
        if (isNewMode()) {
            RewardManager.getInstance().requestWithParams(id, param);
        } else {
            RewardManager.getInstance().requestWithParams(id, param);
        }
    }
    
    public void stuffCreate(int id, String pkg) {
        if (isNewMode()) {
            // Sends the single package string through RewardManager's one-parameter request, not
            // the map form that pMaxCreate uses.
            RewardManager.getInstance().requestWithParam(id, pkg);
        } else {
            RewardManager.getInstance().requestWithParam(id, pkg);
        }
    }
    
    public void restoreBilling() {
        if (isNewMode()) {
            RewardManager.getInstance().fetchRewards();
        } else {
            RewardManager.getInstance().fetchRewards();
        }
    }
    
    public void orderHistory(String orderInfos) {
        if (isNewMode()) {
            // The raw string is passed on unparsed, as it is in updateOrderState.
            RewardManager.getInstance().refresh(orderInfos);
        } else {
            RewardManager.getInstance().refresh(orderInfos);
        }
    }
    
    public void updateOrderState(String orderJson) {
        if (isNewMode()) {
            RewardManager.getInstance().processReward(orderJson);
        } else {
            RewardManager.getInstance().processReward(orderJson);
        }
    }
    
    public void markSessionStart() {
        // Resets the timer before logging, so reportSessionResume measures from this call; the
        // second event is logged only in a process where checkFirstLaunch returned true.
        sessionStartTime = System.currentTimeMillis();
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void markPageStart() {
        // Same pattern as markSessionStart, applied to the page timer that reportPageDuration
        // reads.
        pageStartTime = System.currentTimeMillis();
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void reportPageDuration() {
        // Measured from the last markPageStart, or from class load if it never ran: a start at
        // 1,000 ms and a current time of 4,500 ms give 3,500, sent as an int with 60000 as the
        // last argument. A gap above Integer.MAX_VALUE ms would wrap when cast.
        long duration = System.currentTimeMillis() - pageStartTime;
        AnalyticsHelper.onEventValueInRange(
            AppContextHolder.getContext(),
            Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""),
            null, (int)duration, 60000
        );
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        // In a first-launch process a second onEvent and onEventValueInRange pair is sent with the
        // same duration.
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
            AnalyticsHelper.onEventValueInRange(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""),
                null, (int)duration, 60000
            );
        }
    }
    
    public void logSimpleEvent() {
        // logSimpleEvent, logAction and logClick share this pattern: one event always, and a
        // second one when checkFirstLaunch is true.
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void logAction() {
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void logClick() {
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        }
    }
    
    public void reportSessionResume() {
        // Incremented before the checks below, so the very first call sees 1.
        launchCount++;
        // Measured from the last markSessionStart or from class load: markSessionStart at 10,000
        // ms and a first call at 25,000 ms give 15,000.
        long duration = System.currentTimeMillis() - sessionStartTime;
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
        // The duration is only reported for the first call
        if (launchCount == 1) {
            AnalyticsHelper.onEventValueInRange(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""),
                null, (int)duration, 60000
            );
        }
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""));
            // Both conditions must hold here: a first-launch process and the first call on this
            // instance.
            if (launchCount == 1) {
                AnalyticsHelper.onEventValueInRange(
                    AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[0], ""),
                    null, (int)duration, 60000
                );
            }
        }
    }
    
    public void showNotice(String message, boolean forceExit, String packageName, String url) {
        // No mode branch: the notice dialog manager is used the same way in both modes.
        torvebex.NoticeDialogManager.getInstance().show(message, forceExit, packageName, url);
    }
    
    public void connect() {
        if (isNewMode()) {
            // New mode connects through ConnectionManager and old mode through WebSocketManager;
            // nothing here keeps a handle to the connection.
            connection.ConnectionManager.getInstance().connect();
        } else {
            socket.WebSocketManager.getInstance().connect();
        }
    }
    
    public boolean getEnableFunc(String key) {
        if (isNewMode()) {
            // Key and default reach ConfigManager unchanged in both modes; the same holds for the
            // typed getters below.
            return welviRia.ConfigManager.getInstance().getEnableFunc(key);
        } else {
            return welviRia.ConfigManager.getInstance().getEnableFunc(key);
        }
    }
    
    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isNewMode()) {
            return welviRia.ConfigManager.getInstance().getBooleanValue(key, defaultValue);
        } else {
            return welviRia.ConfigManager.getInstance().getBooleanValue(key, defaultValue);
        }
    }
    
    public float getNumberValue(String key, float defaultValue) {
        if (isNewMode()) {
            return welviRia.ConfigManager.getInstance().getNumberValue(key, defaultValue);
        } else {
            return welviRia.ConfigManager.getInstance().getNumberValue(key, defaultValue);
        }
    }
    
    public String getStringValue(String key, String defaultValue) {
        if (isNewMode()) {
            return welviRia.ConfigManager.getInstance().getStringValue(key, defaultValue);
        } else {
            return welviRia.ConfigManager.getInstance().getStringValue(key, defaultValue);
        }
    }
    
    public boolean isBillingInitSuccess() {
        if (isNewMode()) {
            // Reports the state of the backend that the current mode selects, which matches the
            // one registered in onActivityCreated only while isNewMode keeps the same answer.
            return purchase.PurchaseManager.getInstance().isBillingInitSuccess();
        } else {
            return billing.OrderManager.getInstance().isBillingInitSuccess();
        }
    }
    
    public void launchBillingFlow(String data) {
        if (isNewMode()) {
            // New mode launches through BillingFacade's static method rather than PurchaseManager,
            // while consumption below goes through PurchaseManager.
            BillingFacade.launchBillingFlow(data);
        } else {
            billing.OrderManager.getInstance().launchBillingFlow(data);
        }
    }
    
    public void consumeBillingIapPurchase(String data) {
        if (isNewMode()) {
            purchase.PurchaseManager.getInstance().consumeBillingIapPurchase(data);
        } else {
            billing.OrderManager.getInstance().consumeBillingIapPurchase(data);
        }
    }
}
