/*
 * Coordinates the app's ads through one shared instance: init starts the rewarded-video manager
 * and, when HostChecks.isChannelMatch() passes, AdSdk. handleConfig, handleAdData and
 * handleIconConfig then hand parsed placement lists to the rewarded manager and to AdSdk, each
 * guarded by a one-shot loaded flag. setupAds must run with an Activity to register listeners that
 * forward rewarded, interstitial and banner events to QuariLiaManager before AdSdk.init. When no
 * rewarded video is ready, showRewardedVideo plays an interstitial instead and sets
 * showingRewardedFallback, so the interstitial listener later reports a reward and a close as if a
 * rewarded ad had played.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import melnoZa.QuariLiaManager;

import com.appsflyer.HostChecks;
import com.appsflyer.AppLovinHelper;
import util.LogUtil;
import com.appsflyer.GsonHolder;
import obdeTia.AppContextHolder;

import common.AdRules;

import config.AdConfig;

import sdk.AdSdk;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

import model.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.QuariliaTracker;

import adbase.RewardedAdAdapter;
import adbase.RewardedAdListener;

import strings.StringDecoder;

import com.google.gson.reflect.TypeToken;

/**
 * 广告模块统一管理入口
 * 负责初始化各广告服务，接收广告配置数据，
 * 并转发广告操作
 */
public class AdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Eager singleton built at class load; every caller of getInstance shares it and the three
     * boolean flags below.
     */
    private static final AdManager INSTANCE = new AdManager();

    // 激励广告配置是否已加载
    private boolean rewardedConfigLoaded = false;
    // 图标广告配置是否已加载
    private boolean iconConfigLoaded = false;
    // 当前是否正在以插屏代替激励展示（用于回调转换）
    private boolean showingRewardedFallback = false;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // 组装事件数据并上报
    private void trackEvent(String eventType, String value) {
        // Builds an outer object holding a fixed entry plus a nested data object with the event
        // type. The value is added only when it is non-empty, so a null or empty value leaves that
        // key out. Any exception is printed and swallowed, so a failed report never interrupts the
        // ad call that triggered it.
        try {
            JSONObject json = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, ""), eventType);
            if (!TextUtils.isEmpty(value)) {
                data.put(StringDecoder.decode(new byte[]{}, ""), value);
            }

            json.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            json.put(StringDecoder.decode(new byte[]{}, ""), data);
            QuariliaTracker.logJson(StringDecoder.decode(new byte[]{}, ""), json);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化激励广告服务及图标广告服务
     */
    public void init(Application application, Map<String, String> params) {

        // The rewarded manager starts regardless of channel; only AdSdk setup depends on the
        // channel check, and it receives the debug flag from LogUtil.
        NormeRia.RewardedVideoManager.getInstance().init();


        if(HostChecks.isChannelMatch()){
            AdSdk.initWithConfig(application, params, util.LogUtil.isDebug());
        }

    }

    /**
     * 解析广告配置 JSON，转发给对应服务类
     */
    public void handleConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LogUtil.v(TAG,
         StringDecoder.decode(new byte[]{}, "") + configJson);
        // Empty input is ignored.
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        // Once rewarded placements have loaded, from this method or from handleAdData, the whole
        // call is skipped, interstitial list included.
        if (rewardedConfigLoaded) {
            return;
        }
        try {
            JSONObject object = new JSONObject(configJson);
            // Parsing goes on only when the channel check passes and the object has both checked
            // keys. optJSONArray yields null for a key whose value is not an array, and the checks
            // below treat that like an empty list.
            if(HostChecks.isChannelMatch()&&object.has(StringDecoder.decode(new byte[]{}, "")) && object.has(StringDecoder.decode(new byte[]{}, ""))){
                JSONArray rewardedAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray interstitialAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (rewardedAds != null && rewardedAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NormeRia.RewardedVideoManager.getInstance().loadFromJson(rewardedAds);
                    // Set only after a non-empty rewarded list loads. A config whose rewarded list
                    // is empty leaves the flag false, so a later call can still load rewarded data
                    // and send the interstitial list to AdSdk.setConfig again.
                    rewardedConfigLoaded = true;
                }

                if (interstitialAds != null && interstitialAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    AdSdk.setConfig(interstitialAds);
                }
            }

        } catch ( Exception e) {
            // Malformed JSON lands here; if it fails before the flag is set, the next call
            // retries.
            e.printStackTrace();
        }
    }

    /**
     * 接收广告数据 Map，经 JSON 转换为 List&lt;Map&gt; 后转发给激励广告服务和
     * 图标广告服务
     *
     * @param params 广告数据 Map&lt;String, List&lt;Settings.Rule&gt;&gt;
     */
    public void handleAdData(Map<String, List<Settings.Rule>> params) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Shares the rewardedConfigLoaded guard with handleConfig, so whichever source loads
        // rewarded data first blocks the other.
        if(rewardedConfigLoaded){
            return;
        }
        try {
            if (params == null || params.isEmpty()) {
                return;
            }
            if(HostChecks.isChannelMatch()){

                // 预取通用常量
                String rewardedKey = StringDecoder.decode(new byte[]{}, "");
                String interstitialKey = StringDecoder.decode(new byte[]{}, "");


                List<Settings.Rule> rewardedJsonList = params.get(rewardedKey);

                List<Settings.Rule> otherJsonList = params.get(interstitialKey);

                // 处理激励广告数据
                if (rewardedJsonList != null && rewardedJsonList.size() > 0) {
                    // Round-trips the Settings.Rule objects through Gson: they are written to a
                    // JSON array string and read back as a raw List of maps. loadFromMap therefore
                    // receives plain key/value maps, not Settings.Rule instances. For example, two
                    // rules become a JSON array of two objects, then a two-element list of maps.
                    String rewardedJsonArray = GsonHolder.getGson().toJson(rewardedJsonList);

                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedJsonArray);

                    // 转发给激励广告服务处理
                    Type configType = new TypeToken<List<Map<String, Object>>>() {
                    }.getType();
                    List configList = GsonHolder.getGson().fromJson(rewardedJsonArray, configType);

                    // 直接调用 RewardedVideoManager.loadFromMap 处理（传递解析后的 List<Map>）
                    NormeRia.RewardedVideoManager.getInstance().loadFromMap(configList);
                    rewardedConfigLoaded = true;
                }

                // 处理图标广告数据
                if (otherJsonList != null && otherJsonList.size() > 0) {
                    String otherJsonArray = GsonHolder.getGson().toJson(otherJsonList);

                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + otherJsonArray);

                    // 解析并转发图标广告配置

                    Type configType = new TypeToken<List<Map<String, Object>>>() {
                    }.getType();
                    // Same round trip for the second list, which goes to AdSdk.setConfig. No flag
                    // is set, so repeated calls resend it while rewarded data is still unloaded.
                    List configList = GsonHolder.getGson().fromJson(otherJsonArray, configType);
                    AdSdk.setConfig(configList);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void handleIconConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        // iconConfigLoaded is independent of the rewarded flag. It is set only after a non-empty
        // icon array reaches AdSdk.setIconConfig.
        if (iconConfigLoaded) {
            return;
        }
        try {
            JSONObject object = new JSONObject(configJson);
            if(HostChecks.isChannelMatch()&&object.has(StringDecoder.decode(new byte[]{}, ""))){
                JSONArray iconAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (iconAds != null && iconAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    AdSdk.setIconConfig(iconAds);
                    iconConfigLoaded = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 广告设置 ====================

    public void setupAds(Activity activity, ViewGroup layout) {

        // Runs in this order: AppLovinHelper, then the three listeners, and last AdSdk.init, which
        // runs only when the channel matches.
        AppLovinHelper.init(activity);

        // 设置激励广告监听器
        setupRewardedListener(activity);

        // 设置插屏广告监听器
        setupInterstitialListener(activity);

        // 设置 Banner 广告监听器
        setupBannerListener(activity, layout);

        if(HostChecks.isChannelMatch()){
            AdSdk.init(activity);
        }

    }

    // ==================== 激励广告 ====================

    public boolean hasRewardedVideo(String placement) {
        // Returns true when either a rewarded video or an interstitial is ready, matching the
        // fallback in showRewardedVideo. The interstitial check here does not apply AdRules or the
        // display interval.
        boolean nativeReady = NormeRia.RewardedVideoManager.getInstance().hasRewardedVideo(placement);
        // 激励未就绪时，插屏可用也视为可展示
        return nativeReady || hasInterstitialAd(placement);
    }

    public void showRewardedVideo(String placement) {
        // Tracked before either path is chosen, with no value attached.
        trackEvent(StringDecoder.decode(new byte[]{}, ""), null);
        if(NormeRia.RewardedVideoManager.getInstance().hasRewardedVideo(placement)){
            NormeRia.RewardedVideoManager.getInstance().showRewardedVideo(placement);
        }else {
            // 以插屏代替激励展示，标记回调需要转换
            showingRewardedFallback = true;
            // The fallback calls InterstitialAdManager directly, skipping the rule and interval
            // checks in showInterstitialAd. The flag stays true until the next showInterstitialAd
            // call clears it.
            NormeRia.InterstitialAdManager.getInstance().showInterstitialAd(placement);
        }
    }

    // ==================== 插屏广告 ====================

    public boolean hasInterstitialAd(String placement) {
        return NormeRia.InterstitialAdManager.getInstance().hasInterstitialAd(placement);
    }

    public void showInterstitialAd(String placement) {
        // Cleared first, so an ordinary interstitial is never reported as a rewarded one, even
        // when the checks below stop the show.
        showingRewardedFallback = false;
        // 满足展示条件才展示

        if(!AdRules.isAllowed(AdConfig.getInstance().getInterstitialRule())){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Milliseconds since the last recorded display are compared, in float arithmetic, with the
        // interval in seconds times 1000. Example: an interval of 30 gives 30000; if the last
        // display was recorded 12000 ms ago, 12000 < 30000 and the show is skipped. The time is
        // also refreshed when a rewarded video closes, so the same wait follows rewarded ads.
        if((new Date().getTime() - NormeRia.InterstitialAdManager.getInstance().getLastDisplayTime())< AdConfig.getInstance().getInterstitialIntervalSeconds()*1000.0F){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        NormeRia.InterstitialAdManager.getInstance().showInterstitialAd(placement);
    }

    // ==================== Banner 广告 ====================

    public void showBannerAd(int position) {
        BannerAdManager.getInstance().showBannerAd(position);
    }

    public void hideBannerAd() {
        BannerAdManager.getInstance().hideBannerAd();
    }

    // ==================== 监听器设置 ====================

    /**
     * 设置激励广告监听器，转发到回调桥
     */
    private void setupRewardedListener(Activity act) {
        // 设置激励广告上下文
        NormeRia.RewardedAdManager.getInstance().initialize(act);

        // Each callback forwards the adapter's placement id to QuariLiaManager; opened and
        // rewarded are also tracked.
        NormeRia.RewardedVideoManager.getInstance().setListener(new RewardedAdListener() {
            @Override
            public void onAdOpened(RewardedAdAdapter adapter) {
                trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                QuariLiaManager.getInstance().onRewardedVideoAdOpened(adapter.getPlacementId());
            }

            @Override
            public void onAdRewarded(RewardedAdAdapter adapter) {
                trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                QuariLiaManager.getInstance().onRewardedVideoAdRewarded(adapter.getPlacementId());
            }

            @Override
            public void onAdClicked(RewardedAdAdapter adapter) {
                QuariLiaManager.getInstance().onRewardedVideoAdClicked(adapter.getPlacementId());
            }

            @Override
            public void onAdClosed(RewardedAdAdapter adapter) {
                QuariLiaManager.getInstance().onRewardedVideoAdClosed(adapter.getPlacementId());
                // Restarts the interstitial interval, so an interstitial cannot follow a rewarded
                // video until the configured gap has passed.
                NormeRia.InterstitialAdManager.getInstance().updateLastDisplayTime();
            }
        });
    }

    /**
     * 设置插屏广告监听器，转发到回调桥
     */
    private void setupInterstitialListener(Activity act) {
        // The listener is attached before load(act) is called on the returned object. The
        // rewarded, load-failed and loaded callbacks are left empty; only displayed, clicked and
        // hidden are forwarded.
        NormeRia.InterstitialAdManager.getInstance().setListener(new AdListener() {
            @Override
            public void onAdRewarded(String placementId) {
            }

            @Override
            public void onAdLoadFailed(String placementId) {
            }

            @Override
            public void onAdDisplayed(String placementId) {
                // During a fallback, the display is also tracked as a rewarded event; the
                // interstitial-shown callback fires either way.
                if (showingRewardedFallback) {
                    trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
                QuariLiaManager.getInstance().onInterstitialAdShown(placementId);
            }

            @Override
            public void onAdClicked(String placementId) {
                QuariLiaManager.getInstance().onInterstitialAdClicked(placementId);
            }

            @Override
            public void onAdLoaded(String placementId) {
            }

            @Override
            public void onAdHidden(String placementId) {
                // For a fallback interstitial, dismissal counts as a completed rewarded view: it
                // is tracked, then rewarded and closed are sent in that order. The interstitial
                // close below is reported in both cases, and the flag is not cleared here.
                if (showingRewardedFallback) {
                    trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    QuariLiaManager.getInstance().onRewardedVideoAdRewarded(placementId);
                    QuariLiaManager.getInstance().onRewardedVideoAdClosed(placementId);
                }
                QuariLiaManager.getInstance().onInterstitialAdClosed(placementId);
            }
        }).load(act);
    }

    /**
     * 设置 Banner 广告监听器，转发到回调桥
     */
    private void setupBannerListener(Activity act, ViewGroup layout) {
        // Only displayed, clicked and hidden events reach QuariLiaManager. init receives the
        // activity and the layout that setupAds was given.
        BannerAdManager.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdRewarded(String placementId) {
                // Banner 广告不使用
            }

            @Override
            public void onAdLoadFailed(String placementId) {
                // Banner 广告不使用
            }

            @Override
            public void onAdDisplayed(String placementId) {
                QuariLiaManager.getInstance().onBannerAdShown(placementId);
            }

            @Override
            public void onAdClicked(String placementId) {
                QuariLiaManager.getInstance().onBannerAdClicked(placementId);
            }

            @Override
            public void onAdLoaded(String placementId) {
                // Banner 广告不使用
            }

            @Override
            public void onAdHidden(String placementId) {
                QuariLiaManager.getInstance().onBannerAdClosed(placementId);
            }
        }).init(act, layout);
    }

    public void adFlyShowIconAd(String id, int width, int height, int left, int top, boolean reposition) {
        // Each icon and interactive call below is forwarded to AdSdk only when the channel matches
        // and does nothing otherwise.
        if (HostChecks.isChannelMatch()) {
            AdSdk.adFlyShowIconAd(id, width, height, left, top, reposition);
        }
    }

    public void adFlyHideIconAd(String id) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.adFlyHideIconAd(id);
        }
    }

    public void okSpinLoadIconAd(String id) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.okSpinLoadIconAd(id);
        }
    }

    public boolean okSpinIsIconReady(String id) {
        if (HostChecks.isChannelMatch()) {
            // Reports false when the channel does not match, so callers treat the icon as not
            // ready.
            return AdSdk.okSpinIsIconReady(id);
        }
        return false;
    }

    public void okSpinShowIconAd(String id, int width, int height, int left, int top) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.okSpinShowIconAd(id, width, height, left, top);
        }
    }

    public void okSpinHideIconAd(String id) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.okSpinHideIconAd(id);
        }
    }

    public boolean okSpinIsInteractiveReady(String id) {
        if (HostChecks.isChannelMatch()) {
            // Same rule for interactive readiness: false when the channel check fails.
            return AdSdk.okSpinIsInteractiveReady(id);
        }
        return false;
    }

    public void okSpinOpenInteractive(String id) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.okSpinOpenInteractive(id);
        }
    }

    public void flatAdsShowIconAd(String id, int width, int height, int left, int top) {
        // Same channel gate as the other icon calls; width, height, left and top pass through
        // unchanged.
        if (HostChecks.isChannelMatch()) {
            AdSdk.flatAdsShowIconAd(id, width, height, left, top);
        }
    }

    public void flatAdsHideIconAd(String id) {
        if (HostChecks.isChannelMatch()) {
            AdSdk.flatAdsHideIconAd(id);
        }
    }

}
