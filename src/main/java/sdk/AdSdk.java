/*
 * Static facade that starts the ad components and forwards calls to singletons reached through
 * getInstance. Setup runs in two stages. initWithConfig takes the Application and an optional
 * string map of credentials, initialises AppInfo, RewardedVideoManager and IconAdManager, and
 * starts the three network clients when the map is present. init then passes an Activity to those
 * same three clients. Placement settings arrive as JSON arrays through setConfig and
 * setIconConfig, and the remaining methods query or drive the managers by position or unit id.
 */
package sdk;

import android.app.Activity;
import android.app.Application;

import adbase.RewardedAdListener;
import crypt.StringDecoder;
import util.AppInfo;
import util.LogUtil;
import fenraVex.IconAdManager;
import fenraVex.RewardedVideoManager;
import BrivoVel.RewardedAdManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AdSdk {
    private static String TAG = StringDecoder.decode(new byte[]{ }, "");

    /**
     * AppInfo.init runs before either manager's init. A null config skips only the network
     * clients, and a key absent from the map yields null from Map.get, which is passed on
     * unchanged.
     */
    public static void initWithConfig(Application application, Map<String, String> config, boolean debug) {
        AppInfo.init(application, debug);

        RewardedVideoManager.getInstance().init();
        IconAdManager.getInstance().init();

        if (null != config) {
            String adFlyAppKey = config.get(StringDecoder.decode(new byte[]{ }, ""));
            String adFlyAppSecret = config.get(StringDecoder.decode(new byte[]{ }, ""));
            String adFlyUnitId = config.get(StringDecoder.decode(new byte[]{ }, ""));
            String okSpinKey = config.get(StringDecoder.decode(new byte[]{ }, ""));
            String flatAdsAppId = config.get(StringDecoder.decode(new byte[]{ }, ""));
            String flatAdsToken = config.get(StringDecoder.decode(new byte[]{ }, ""));

            // RewardedAdManager receives the key, secret and unit id read above, while
            // OkSpinClient and FlatAdsClient each get their own entries.
            RewardedAdManager.getInstance().initialize(application, adFlyAppKey, adFlyAppSecret, adFlyUnitId);

            bGx2ufU_quarilia.OkSpinClient.getInstance().init(application, okSpinKey);

            DGF1Z2m_quarilia.FlatAdsClient.getInstance().initSdk(application, flatAdsAppId, flatAdsToken);

            LogUtil.v(TAG, StringDecoder.decode(new byte[]{ }, "") + adFlyAppKey + StringDecoder.decode(new byte[]{ },"") + adFlyAppSecret + StringDecoder.decode(new byte[]{ },"") + okSpinKey + StringDecoder.decode(new byte[]{ },"") + flatAdsAppId + StringDecoder.decode(new byte[]{ }, "") + flatAdsToken);
        }
    }

    /**
     * Unlike initWithConfig, nothing here depends on a config map, so all three clients receive
     * the Activity every time.
     */
    public static void init(Activity activity) {
        RewardedAdManager.getInstance().init(activity);

        bGx2ufU_quarilia.OkSpinClient.getInstance().init(activity);

        DGF1Z2m_quarilia.FlatAdsClient.getInstance().init(activity);
    }

    /**
     * Rewarded-video placements arrive as a JSON array; setIconConfig is the matching entry point
     * for icon units.
     */
    public static void setConfig(JSONArray config) {
        RewardedVideoManager.getInstance().loadFromJson(config);
    }

    public static void setIconConfig(JSONArray config) {
        IconAdManager.getInstance().handleConfig(config);
    }
    /**
     * Older list-of-maps form of setConfig, routed to loadFromList instead of loadFromJson.
     */
    @Deprecated
    public static void setConfig(List<Map<String, Object>> config) {
        RewardedVideoManager.getInstance().loadFromList(config);
    }

    /**
     * Rewarded video is looked up by ad position id, whereas the icon methods below take a network
     * unit id.
     */
    public static boolean hasRewardedVideoAd(String adPositionId) {
        return RewardedVideoManager.getInstance().hasRewardedVideo(adPositionId);
    }

    public static void showRewardedVideoAd(String adPositionId) {
        RewardedVideoManager.getInstance().showRewardedVideo(adPositionId);
    }

    public static void setListener(RewardedAdListener listener) {
        RewardedVideoManager.getInstance().setListener(listener);
    }


    /**
     * Size and position values pass through unchanged, and only this show variant also forwards
     * the reposition flag.
     */
    public static void adFlyShowIconAd(String adUnitId,int width ,int height,int left,int top,boolean reposition) {
        IconAdManager.getInstance().adFlyShowIconAd(adUnitId,width,height,left,top,reposition);
    }

    public static void adFlyHideIconAd(String adUnitId) {
        IconAdManager.getInstance().adFlyHideIconAd(adUnitId);
    }

    public static void okSpinLoadIconAd(String adUnitId) {
        IconAdManager.getInstance().okSpinLoadIconAd(adUnitId);
    }
    public static boolean okSpinIsIconReady(String adUnitId) {
        return IconAdManager.getInstance().okSpinIsIconReady(adUnitId);
    }

    public static void okSpinShowIconAd(String adUnitId,int width,int height,int left,int top) {
        IconAdManager.getInstance().okSpinShowIconAd(adUnitId,width,height,left,top);
    }

    public static void okSpinHideIconAd(String adUnitId) {
        IconAdManager.getInstance().okSpinHideIconAd(adUnitId);
    }

    /**
     * This readiness query is separate from okSpinIsIconReady, though both send the same unit id
     * to IconAdManager.
     */
    public static boolean okSpinIsInteractiveReady(String adUnitId) {
        return IconAdManager.getInstance().okSpinIsInteractiveReady(adUnitId);
    }

    public static void okSpinOpenInteractive(String adUnitId) {
        IconAdManager.getInstance().okSpinOpenInteractive(adUnitId);
    }

    public static void flatAdsShowIconAd(String adUnitId, int width, int height, int left, int top) {
        IconAdManager.getInstance().flatAdsShowIconAd(adUnitId, width, height, left, top);
    }

    /**
     * Hide methods take only the unit id, since size and position are given when the ad is shown.
     */
    public static void flatAdsHideIconAd(String adUnitId) {
        IconAdManager.getInstance().flatAdsHideIconAd(adUnitId);
    }
}
