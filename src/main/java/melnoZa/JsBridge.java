/*
 * Gives the game's script layer a set of static entry points, each forwarding to ad, analytics,
 * billing, config, device or vibration helpers. Queries come in two forms: one returns the answer
 * directly, and the matching ToJs form computes the same answer and hands it back through
 * ExportJavaFunction.CallBackToJS on the supplied callback object. Actions that show, hide, load
 * or open ads, vibrate, open the store or send MobclickAgent events are posted to the handler from
 * AppContextHolder and run after the call returns. Availability queries, config reads, billing
 * calls and QuariliaTracker logging run directly on the caller's thread.
 */
package melnoZa;

import ValriVo.VibratorHelper;
import ValriVo.MaskOverlay;
import util_quarilia.StoreHelper;

import Kp2Gc60_quarilia.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppLovinHelper;
import com.appsflyer.GsonHolder;
import ValriVo.AnalyticsHelper;
import obdeTia.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import tracker.QuariliaTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AdManager;

public class JsBridge {

    /**
     * Log tag shared by every method in the class; it is produced once, when the class is loaded.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void init(String gameId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The ready flag on ActivityTracker is set synchronously, before anything is queued, so it
        // is already true when init returns.
        ActivityTracker.getInstance().ready = true;
        // The 10 ms delay means the mask overlay is hidden and QuariLiaManager's pending work is
        // sent on a later pass of the handler's queue, never inside this call.
        AppContextHolder
                .getHandler()
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                MaskOverlay.getInstance().hide();
                                QuariLiaManager.getInstance().sendPending();
                            }
                        },
                        10
                );
    }

    public static void onLoginSuccess(String userId, String userToken) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Both values go to QuariliaTracker exactly as the caller passed them.
        QuariliaTracker.onLoginSuccess(userId, userToken);
    }

    /** 激励视频 **/
    public static boolean hasRewardedVideoAd(String zoneID) {

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Synchronous check against AdManager for the given zone; hasRewardedVideoToJs asks the
        // same question but replies through a callback instead of a return value.
        return AdManager.getInstance().hasRewardedVideo(zoneID);
    }

    public static void hasRewardedVideoToJs(final Object callBack, final String zoneID) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Same query as hasRewardedVideoAd; the boolean is passed to CallBackToJS with the
        // callback object and a decoded name string, and nothing is returned.
        boolean value = AdManager.getInstance().hasRewardedVideo(zoneID);
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), value);
    }

    public static void showRewardedVideoAd(final String zoneID) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The caller returns before the ad is shown, because showRewardedVideo runs only when the
        // handler processes the posted task.
        AppContextHolder.getHandler().post(new Runnable() {
            public void run() {
                AdManager.getInstance().showRewardedVideo(zoneID);
            }
        });
    }

    /** 插页广告 **/
    public static boolean hasInterstitialAd(String zoneID) {

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Synchronous interstitial check; hasInterstitialAdToJs is the callback form of the same
        // query.
        return AdManager.getInstance().hasInterstitialAd(zoneID);
    }

    public static void hasInterstitialAdToJs(final Object callBack, final String zoneID) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        boolean value = AdManager.getInstance().hasInterstitialAd(zoneID);
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), value);
    }

    public static void showInterstitialAd(final String zoneID) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Posted like the rewarded video, so the interstitial is shown after this method has
        // returned.
        AppContextHolder.getHandler().post(new Runnable() {
            public void run() {
                AdManager.getInstance().showInterstitialAd(zoneID);
            }
        });
    }

    /** banner广告 **/
    public static void showBannerAd(final int position){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The position value is passed to AdManager unchanged; its meaning is decided there.
        AppContextHolder.getHandler().post(new Runnable() {
            public void run() {
                AdManager.getInstance().showBannerAd(position);
            }
        });
    }

    public static void dismissBannerAd(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Hiding is posted as well, so a show and a dismiss issued in that order from one thread
        // reach AdManager in that order through the handler queue.
        AppContextHolder.getHandler().post(new Runnable() {
            public void run() {
                AdManager.getInstance().hideBannerAd();
            }
        });
    }

    /** log **/
    public static void logEvent(String eventName) {
        // Defaults isNow to false, so the count reaches the tracker without the immediate flag.
        logEvent(eventName,false);
    }

    public static void logEvent(String eventName,boolean isNow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + isNow);
        // A name equal to the decoded string is logged and then dropped. Every other name,
        // including null (equals on a null argument is false), is counted once through logCount
        // with a count of 1.
        if (StringDecoder.decode(new byte[]{}, "").equals(eventName)) {
            return;
        }
        QuariliaTracker.logCount(eventName, 1, isNow);
    }

    public static void logEventStatus(String eventName, String status) {
        // Defaults isNow to false.
        logEventStatus(eventName, status,false);
    }

    public static void logEventStatus(String eventName, String status,boolean isNow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + status + StringDecoder.decode(new byte[]{}, "") + isNow);
        // Same name filter as logEvent; names that pass are sent as a text event carrying status.
        if (StringDecoder.decode(new byte[]{}, "").equals(eventName)) {
            return;
        }
        QuariliaTracker.logText(eventName, status,isNow);
    }

    public static void logEventNormal(String eventName, String jsonValue) {
        logEventNormal(eventName, jsonValue, false);
    }

    public static void logEventNormal(String eventName, String jsonValue, boolean isNow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + isNow);
        // Null or empty JSON is rejected with an error log, and no event is sent.
        if(TextUtils.isEmpty(jsonValue)){
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        try {
            // Gson reads the JSON into a map of plain objects; numbers typed as Object come back
            // as Double, so {"level":3} yields level = 3.0 in eventValues.
            HashMap<String,Object> eventValues = GsonHolder.getGson().fromJson(jsonValue,new com.google.gson.reflect.TypeToken<HashMap<String,Object>>(){}.getType());
            QuariliaTracker.logMap(eventName,eventValues,isNow);
        }catch (Exception e){
            // Any parse or tracker failure is only printed, so the event is lost and the caller is
            // not told.
            e.printStackTrace();
        }
    }

    public static void logEventNormal(String eventName, Map<String,Object>eventValues) {
        logEventNormal(eventName, eventValues, false);
    }

    public static void logEventNormal(String eventName, Map<String,Object>eventValues, boolean isNow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + isNow);
        // Unlike the JSON form, this overload has no empty check and no name filter: the map is
        // passed straight to logMap.
        QuariliaTracker.logMap(eventName,eventValues,isNow);
    }

    public static void setLogDebug(boolean debug){
        // Only writes the flag to the verbose log; no logging setting is changed here.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + debug);
    }

    /** 异常 **/
    public static void reportError(String message) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Forwards the message synchronously to AnalyticsHelper.
        AnalyticsHelper.reportError(message);
    }

    /** 统计 **/

    public static void onEvent(final String eventId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppContextHolder
                .getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // MobclickAgent receives the context from AppContextHolder, not an
                                // activity, and runs when the handler takes the task.
                                MobclickAgent.onEvent(AppContextHolder.getContext(), eventId);
                            }
                        }
                );
    }

    public static void onEvent(final String eventId, final String label) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppContextHolder
                .getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Same as the single-argument form, with the label passed through.
                                MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, label);
                            }
                        }
                );
    }

    public static void onEventMap(final String eventId,String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The JSON is parsed on the caller's thread before posting. When toStringMap returns null
        // no event is posted at all, unlike onEventValue, which falls back to an empty map.
        final Map<String,String> map  = ValriVo.JsonUtils.toStringMap(json);
        if(map!=null) {
            AppContextHolder
                    .getHandler()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, map);
                                }
                            }
                    );
        }
    }

    public static void onEventMap(final String eventId,final Map<String,String> map) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // A null map drops the event after the log line.
        if(map!=null) {
            AppContextHolder
                    .getHandler()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, map);
                                }
                            }
                    );
        }
    }

    public static void onEventValue(final String eventId,String json,final int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Map<String,String> map  = ValriVo.JsonUtils.toStringMap(json);
        // When toStringMap returns null, an empty HashMap takes its place, so the event is still
        // recorded with its value: onEventValue("x", json, 5) with an unparseable json sends ("x",
        // {}, 5).
        map = map == null?new HashMap<String,String>():map;
        onEventValue(eventId,map,value);
    }

    public static void onEventValue(final String eventId,final Map<String,String> map, final int value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // From the JSON overload the map is never null here; the check only matters for direct
        // callers.
        if(map!=null) {
            AppContextHolder
                    .getHandler()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    MobclickAgent.onEventValue(AppContextHolder.getContext(), eventId, map,value);
                                }
                            }
                    );
        }
    }

    public static void gameLog(String text) {
        // Writes the script's text verbatim to the verbose log under TAG.
        Log.v(TAG, text);
    }

    /** 支付 **/

    public static boolean isBillingInitSuccess(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Synchronous read of the billing state; isBillingInitSuccessToJs returns the same value
        // through a callback.
        return MelneLia.QuariLiaManager.getInstance().isBillingInitSuccess();
    }

    public static void isBillingInitSuccessToJs(final Object callBack){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        boolean value = MelneLia.QuariLiaManager.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), value);
    }

    public static void launchBillingFlow(String skuId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + skuId);
        // The purchase flow is started on the caller's thread; unlike the ad calls it is not
        // posted.
        MelneLia.QuariLiaManager.getInstance().launchBillingFlow(skuId);
    }

    public static void consumeBillingIapPurchase(String skuId){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + skuId);
        // The sku id is forwarded unchanged for consumption.
        MelneLia.QuariLiaManager.getInstance().consumeBillingIapPurchase(skuId);
    }

    /** 网络*/
    public static boolean isNetworkAvailable() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Checked synchronously through DeviceInfo, using the context from AppContextHolder.
        return obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext());
    }

    public static void isNetworkAvailableToJs(final Object callBack) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        boolean value = obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext());
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), value);
    }

    /** 获取国家/语言 **/

    public static String countryLanguageCode(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Starts from the resources configuration locale, not Locale.getDefault() as countryCode
        // does, so the two can disagree.
        String str = AppContextHolder.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        // An empty string is returned as is. Otherwise one decoded substring is replaced, and the
        // result is split on another.
        if(!TextUtils.isEmpty(str)){
            str = str.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String[] parts = str.split(StringDecoder.decode(new byte[]{}, ""));
            // With more than two pieces only the first two are rejoined with the decoded joiner,
            // so pieces [a, b, c] become a + joiner + b. With two or fewer, the replaced string is
            // returned unchanged.
            if(parts.length > 2){
                str = parts[0] + StringDecoder.decode(new byte[]{}, "") +  parts[1];
            }
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        return str;
    }

    public static void countryLanguageCodeToJs(final Object callBack){

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Reuses countryLanguageCode, so the callback receives the same normalized value.
        String str = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), str);
    }

    public static String countryCode(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Country of the default locale; the standard library returns an empty string when that
        // locale has no country.
        String str =  Locale.getDefault().getCountry();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        return str;
    }

    public static void countryCodeToJs(final Object callBack){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        String str = countryCode();
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), str);
    }

    public static String ipCountryCode(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Country as resolved by QuariLiaManager; ipCountryCodeToJs reads the same source directly
        // rather than through this method.
        String str = MelneLia.QuariLiaManager.getInstance().getIpCountryCode();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        return str;
    }

    public static void ipCountryCodeToJs(final Object callBack){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        String str = MelneLia.QuariLiaManager.getInstance().getIpCountryCode();
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), str);
    }

    /**  获取服务器时间 **/

    public static double serverTimeMillis(){
       Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
       // The manager's value is widened to double. Integers up to 2^53 (about 9.0e15) convert
       // exactly, so a millisecond timestamp keeps full precision.
       return MelneLia.QuariLiaManager.getInstance().getServerTimeMillis();
    }

    public static  long serverTimeMillisLong(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Same value as serverTimeMillis without widening; serverTimeMillisLongToJs sends it
        // through a callback.
        return MelneLia.QuariLiaManager.getInstance().getServerTimeMillis();
    }

    public static void serverTimeMillisLongToJs(final Object callBack){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        long value = MelneLia.QuariLiaManager.getInstance().getServerTimeMillis();
        ExportJavaFunction.CallBackToJS(callBack, StringDecoder.decode(new byte[]{}, ""), value);
    }

    /** other */
    public static void showMediationDebugger(){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Opened on the activity held by ActivityTracker; any exception thrown while opening
            // it is printed and swallowed.
            AppLovinHelper.showDebugger(ActivityTracker.getInstance().activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**** Vibrator ****/

    //震动
    public static void vibrateOneShot(final int milliseconds,final int amplitude){
        // Vibration calls skip the log line and are posted, with duration and amplitude passed
        // unchanged.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibratorHelper.vibrate(AppContextHolder.getContext(),milliseconds,amplitude);
            }
        });
    }

    public static void vibrateWaveform(final String pattern,final int repeat){
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The pattern string and the repeat value go unchanged to
                // VibratorHelper.vibrateJson.
                VibratorHelper.vibrateJson(AppContextHolder.getContext(),pattern,repeat);
            }
        });
    }

    public static void vibrateCancel(){
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cancelling is posted too, so it runs after any vibration request queued before
                // it.
                VibratorHelper.cancel(AppContextHolder.getContext());
            }
        });
    }


    /**  Pmax start */
    public static void pMaxGetConfig(String configInfo) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Starts empty and collects the entries read from the JSON.
        List<Integer> cloudType = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(configInfo);
            // Reads the array under the decoded key. A missing key or malformed JSON throws, which
            // is caught and leaves the list empty.
            JSONArray jsonArray = json.getJSONArray(StringDecoder.decode(new byte[]{2, 92, 10, 3, 103, 92, 5, 64}, ""));
            for (int i = 0; i < jsonArray.length(); i ++) {
                // Each element is cast to Integer and unboxed. A Long, Double or string element
                // throws, so [1, 2, "x"] leaves cloudType holding [1, 2].
                cloudType.add((int) jsonArray.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs on every path, including after a failure, with whatever was collected, possibly an
        // empty list.
        MelneLia.QuariLiaManager.getInstance().pMaxGetConfig(cloudType);
    }

    public static void pMaxCreate(int type,String id,String options){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Exceptions from the manager are printed and swallowed, so the script gets no failure
            // signal.
            MelneLia.QuariLiaManager.getInstance().pMaxCreate(type,id,options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**  Pmax end */

    /**  Stuff start */
    public static void stuffCreate(int type,String id){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Same swallow-and-print handling as pMaxCreate.
            MelneLia.QuariLiaManager.getInstance().stuffCreate(type,id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**  Stuff end */


    /**  billing start */
    public static void restoreBilling() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Forwarded synchronously with no arguments.
        MelneLia.QuariLiaManager.getInstance().restoreBilling();
    }

    public static void orderHistory(String packageOrderInfos) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The order info string is passed unchanged; parsing happens in the manager.
        MelneLia.QuariLiaManager.getInstance().orderHistory(packageOrderInfos);
    }

    public static void updateOrderState(String orderJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The order JSON is passed unchanged to the manager.
        MelneLia.QuariLiaManager.getInstance().updateOrderState(orderJson);
    }


    public static void openAppInPlay(final String packageName) {
        AppContextHolder
                .getHandler()
                .post(
                        new Runnable() {
                            public void run() {
                                // A null or empty package name falls back to this app's own
                                // package name from DeviceInfo.
                                final String pkgName = TextUtils.isEmpty(packageName)? ValriVo.DeviceInfo.getPackageName(AppContextHolder.getContext()):packageName;
                                // Opens the store on the activity from ActivityTracker and passes
                                // the campaign id from QuariLiaManager.
                                StoreHelper.openStore(ActivityTracker.getInstance().activity,pkgName, MelneLia.QuariLiaManager.getInstance().getCampaignId());
                            }
                        });
    }

    /**  billing end */


    /** config start*/
    public static boolean getEnableFunc(String key) {
        // Config reads are synchronous pass-throughs; the manager decides when the supplied
        // defaults apply.
        return MelneLia.QuariLiaManager.getInstance().getEnableFunc(key);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return MelneLia.QuariLiaManager.getInstance().getBooleanValue(key, defaultValue);
    }

    public static float getNumberValue(String key, float defaultValue) {
        return MelneLia.QuariLiaManager.getInstance().getNumberValue(key, defaultValue);
    }

    public static String getStringValue(String key, String defaultValue) {
        return MelneLia.QuariLiaManager.getInstance().getStringValue(key, defaultValue);
    }

    /** config end*/

    public static void adFlyShowIconAd(final String placementId, final int width, final int height, final int left, final int top, final boolean autoplay ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Size, position and autoplay are passed unchanged to AdManager once the handler
                // runs the task.
                AdManager.getInstance().adFlyShowIconAd(placementId, width, height, left, top, autoplay);
            }
        });
    }

    public static void adFlyHideIconAd(final String placementId ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is queued on the same handler as showing, so a show followed by a hide is
                // applied in that order.
                AdManager.getInstance().adFlyHideIconAd(placementId);
            }
        });
    }

    public static void okSpinLoadIconAd(final String placementId ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Loading is posted; okSpinIsIconReady can be polled afterwards to see whether the
                // icon is ready.
                AdManager.getInstance().okSpinLoadIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsIconReady(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        // Runs synchronously and logs the answer before returning it.
        boolean result = AdManager.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
        return result;
    }

    public static void okSpinShowIconAd(final String placementId, final int width, final int height, final int left, final int top ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Size and position are passed unchanged when the posted task runs.
                AdManager.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void okSpinHideIconAd(final String placementId ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Posted like the show call for the same placement.
                AdManager.getInstance().okSpinHideIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsInteractiveReady(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        // Synchronous readiness check; unlike okSpinIsIconReady, the result is not logged.
        return AdManager.getInstance().okSpinIsInteractiveReady(placementId);
    }

    public static void okSpinOpenInteractive(final String placementId ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opening is posted, so it happens after this method returns.
                AdManager.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }

    public static void flatAdsShowIconAd(final String placementId, final int width, final int height, final int left, final int top ) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Like the other icon calls, the geometry goes unchanged to AdManager on the
                // handler.
                AdManager.getInstance().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void flatAdsHideIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hides the icon for the given placement once the handler runs the task.
                AdManager.getInstance().flatAdsHideIconAd(placementId);
            }
        });
    }
}
