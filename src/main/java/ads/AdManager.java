package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import bridge.AdCallbackBridge;

import com.appsflyer.DGF1Z2m_quarilia_2;
import com.appsflyer.PInFN04_quarilia_2;
import util.LogUtil;
import com.appsflyer.ftPDpYt_quarilia_2;
import obdeTia.AppContextHolder;

import common.AdRules;

import config.AdConfig;

import iconads.IconAdService;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

import model.AdConfigData;

import org.json.JSONArray;
import org.json.JSONObject;

import report.EventReporter;

import rewarded.RewardedAdInfo;
import rewarded.RewardedAdListener;

import strings.StringDecoder;

import com.google.gson.reflect.TypeToken;

/**
 * 广告模块统一管理入口
 * 负责初始化各广告服务，接收广告配置数据，
 * 并转发广告操作
 */
public class AdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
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
        try {
            JSONObject jsstr = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, ""), eventType);
            if (!TextUtils.isEmpty(value)) {
                data.put(StringDecoder.decode(new byte[]{}, ""), value);
            }

            jsstr.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            jsstr.put(StringDecoder.decode(new byte[]{}, ""), data);
            EventReporter.report(StringDecoder.decode(new byte[]{}, ""), jsstr);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化激励广告服务及图标广告服务
     */
    public void init(Application application, Map<String, String> params) {

        RewardedAdService.getInstance().init();


        if(DGF1Z2m_quarilia_2.GarviLix()){
            IconAdService.initialize(application, params, util.LogUtil.isDebug());
        }

    }

    /**
     * 解析广告配置 JSON，转发给对应服务类
     */
    public void handleConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LogUtil.v(TAG,
         StringDecoder.decode(new byte[]{}, "") + configJson);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        if (rewardedConfigLoaded) {
            return;
        }
        try {
            JSONObject object = new JSONObject(configJson);
            if(DGF1Z2m_quarilia_2.GarviLix()&&object.has(StringDecoder.decode(new byte[]{}, "")) && object.has(StringDecoder.decode(new byte[]{}, ""))){
                JSONArray rewardedAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                JSONArray interstitialAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                if (rewardedAds != null && rewardedAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    RewardedAdService.getInstance().loadConfig(rewardedAds);
                    rewardedConfigLoaded = true;
                }

                if (interstitialAds != null && interstitialAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    IconAdService.loadAdConfig(interstitialAds);
                }
            }

        } catch ( Exception e) {
        }
    }

    /**
     * 接收广告数据 Map，经 JSON 转换为 List&lt;Map&gt; 后转发给激励广告服务和
     * 图标广告服务
     *
     * @param params 广告数据 Map&lt;String, List&lt;AdConfigData.Entry&gt;&gt;
     */
    public void handleAdData(Map<String, List<AdConfigData.Entry>> params) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        if(rewardedConfigLoaded){
            return;
        }
        try {
            if (params == null || params.isEmpty()) {
                return;
            }
            if(DGF1Z2m_quarilia_2.GarviLix()){

                // 预取通用常量
                String KEY_REWARDED = StringDecoder.decode(new byte[]{}, "");
                String KEY_INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");


                List<AdConfigData.Entry> rewardedJsonList = params.get(KEY_REWARDED);

                List<AdConfigData.Entry> otherJsonList = params.get(KEY_INTERSTITIAL);

                // 处理激励广告数据
                if (rewardedJsonList != null && rewardedJsonList.size() > 0) {
                    String rewardedJsonArray = ftPDpYt_quarilia_2.ZalviVan().toJson(rewardedJsonList);

                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedJsonArray);

                    // 转发给激励广告服务处理
                    Type configType = new TypeToken<List<Map<String, Object>>>() {
                    }.getType();
                    List configList = (List) ftPDpYt_quarilia_2.ZalviVan().fromJson(rewardedJsonArray, configType);

                    // 直接调用 RewardedAdService.loadConfigList 处理（传递解析后的 List<Map>）
                    RewardedAdService.getInstance().loadConfigList(configList);
                    rewardedConfigLoaded = true;
                }

                // 处理图标广告数据
                if (otherJsonList != null && otherJsonList.size() > 0) {
                    String otherJsonArray = ftPDpYt_quarilia_2.ZalviVan().toJson(otherJsonList);

                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + otherJsonArray);

                    // 解析并转发图标广告配置

                    Type configType = new TypeToken<List<Map<String, Object>>>() {
                    }.getType();
                    List configList = (List) ftPDpYt_quarilia_2.ZalviVan().fromJson(otherJsonArray, configType);
                    IconAdService.loadAdConfigList(configList);
                }
            }


        } catch (Exception e) {
        }


    }

    public void handleIconConfig(String configJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + configJson);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        if (iconConfigLoaded) {
            return;
        }
        try {
            JSONObject object = new JSONObject(configJson);
            if(DGF1Z2m_quarilia_2.GarviLix()&&object.has(StringDecoder.decode(new byte[]{}, ""))){
                JSONArray iconAds = object.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (iconAds != null && iconAds.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    IconAdService.loadIconConfig(iconAds);
                    iconConfigLoaded = true;
                }
            }

        } catch (Exception e) {
        }
    }

    // ==================== 广告设置 ====================

    public void setupAds(Activity activity, ViewGroup layout) {

        PInFN04_quarilia_2.Kp2Gc60_quarilia(activity);

        // 设置激励广告监听器
        setupRewardedListener(activity);

        // 设置插屏广告监听器
        setupInterstitialListener(activity);

        // 设置 Banner 广告监听器
        setupBannerListener(activity, layout);

        if(DGF1Z2m_quarilia_2.GarviLix()){
            IconAdService.init(activity);
        }

    }

    // ==================== 激励广告 ====================

    public boolean hasRewardedVideo(String type) {
        boolean nativeReady = RewardedAdService.getInstance().hasRewardedVideo(type);
        // 激励未就绪时，插屏可用也视为可展示
        return nativeReady || hasInterstitialAd(type);
    }

    public void showRewardedVideo(String type) {
        trackEvent(StringDecoder.decode(new byte[]{}, ""), null);
        if(RewardedAdService.getInstance().hasRewardedVideo(type)){
            RewardedAdService.getInstance().showRewardedVideo(type);
        }else {
            // 以插屏代替激励展示，标记回调需要转换
            showingRewardedFallback = true;
            InterstitialAdService.getInstance().showInterstitialAd(type);
        }
    }

    // ==================== 插屏广告 ====================

    public boolean hasInterstitialAd(String type) {
        return InterstitialAdService.getInstance().hasInterstitialAd(type);
    }

    public void showInterstitialAd(String type) {
        showingRewardedFallback = false;
        // 满足展示条件才展示

        if(!AdRules.isAllowed(AdConfig.getInstance().getInterstitialRule())){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if((new Date().getTime() - InterstitialAdService.getInstance().getLastShowTime())< AdConfig.getInstance().getInterstitialIntervalSeconds()*1000.0F){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        InterstitialAdService.getInstance().showInterstitialAd(type);
    }

    // ==================== Banner 广告 ====================

    public void showBannerAd(int loc) {
        BannerAdService.getInstance().showBannerAd(loc);
    }

    public void hideBannerAd() {
        BannerAdService.getInstance().hideBannerAd();
    }

    // ==================== 监听器设置 ====================

    /**
     * 设置激励广告监听器，转发到回调桥
     */
    private void setupRewardedListener(Activity act) {
        // 设置激励广告上下文
        AdContext.getInstance().setActivity(act);

        RewardedAdService.getInstance().setListener(new RewardedAdListener() {
            @Override
            public void onAdOpened(RewardedAdInfo info) {
                trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdCallbackBridge.getInstance().onRewardedVideoAdOpened(info.getPlacementId());
            }

            @Override
            public void onAdRewarded(RewardedAdInfo info) {
                trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AdCallbackBridge.getInstance().onRewardedVideoAdRewarded(info.getPlacementId());
            }

            @Override
            public void onAdClicked(RewardedAdInfo info) {
                AdCallbackBridge.getInstance().onRewardedVideoAdClicked(info.getPlacementId());
            }

            @Override
            public void onAdClosed(RewardedAdInfo info) {
                AdCallbackBridge.getInstance().onRewardedVideoAdClosed(info.getPlacementId());
                InterstitialAdService.getInstance().updateLastShowTime();
            }
        });
    }

    /**
     * 设置插屏广告监听器，转发到回调桥
     */
    private void setupInterstitialListener(Activity act) {
        InterstitialAdService.getInstance().setListener(new AdListener() {
            @Override
            public void onAdRewarded(String placementId) {
            }

            @Override
            public void onAdFailed(String id) {
            }

            @Override
            public void onAdShown(String placementId) {
                if (showingRewardedFallback) {
                    trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
                AdCallbackBridge.getInstance().onInterstitialAdShown(placementId);
            }

            @Override
            public void onAdClicked(String placementId) {
                AdCallbackBridge.getInstance().onInterstitialAdClicked(placementId);
            }

            @Override
            public void onAdLoaded(String placementId) {
            }

            @Override
            public void onAdClosed(String id) {
                if (showingRewardedFallback) {
                    trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    AdCallbackBridge.getInstance().onRewardedVideoAdRewarded(id);
                    AdCallbackBridge.getInstance().onRewardedVideoAdClosed(id);
                }
                AdCallbackBridge.getInstance().onInterstitialAdClosed(id);
            }
        }).attach(act);
    }

    /**
     * 设置 Banner 广告监听器，转发到回调桥
     */
    private void setupBannerListener(Activity act, ViewGroup layout) {
        BannerAdService.getInstance().setListener(new AdListener() {
            @Override
            public void onAdRewarded(String placementId) {
                // Banner 广告不使用
            }

            @Override
            public void onAdFailed(String id) {
                // Banner 广告不使用
            }

            @Override
            public void onAdShown(String placementId) {
                AdCallbackBridge.getInstance().onBannerAdShown(placementId);
            }

            @Override
            public void onAdClicked(String placementId) {
                AdCallbackBridge.getInstance().onBannerAdClicked(placementId);
            }

            @Override
            public void onAdLoaded(String placementId) {
                // Banner 广告不使用
            }

            @Override
            public void onAdClosed(String id) {
                AdCallbackBridge.getInstance().onBannerAdClosed(id);
            }
        }).attach(act, layout);
    }

    public void adFlyShowIconAd(String id, int xGravity, int yGravity, int x, int y, boolean animated) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.adFlyShowIconAd(id, xGravity, yGravity, x, y, animated);
        }
    }

    public void adFlyHideIconAd(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.adFlyHideIconAd(id);
        }
    }

    public void okSpinLoadIconAd(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.okSpinLoadIconAd(id);
        }
    }

    public boolean okSpinIsIconReady(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            return IconAdService.okSpinIsIconReady(id);
        }
        return false;
    }

    public void okSpinShowIconAd(String id, int xGravity, int yGravity, int x, int y) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.okSpinShowIconAd(id, xGravity, yGravity, x, y);
        }
    }

    public void okSpinHideIconAd(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.okSpinHideIconAd(id);
        }
    }

    public boolean okSpinIsInteractiveReady(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            return IconAdService.okSpinIsInteractiveReady(id);
        }
        return false;
    }

    public void okSpinOpenInteractive(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.okSpinOpenInteractive(id);
        }
    }

    public void flatAdsShowIconAd(String id, int xGravity, int yGravity, int x, int y) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.flatAdsShowIconAd(id, xGravity, yGravity, x, y);
        }
    }

    public void flatAdsHideIconAd(String id) {
        if (DGF1Z2m_quarilia_2.GarviLix()) {
            IconAdService.flatAdsHideIconAd(id);
        }
    }

}
