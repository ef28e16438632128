/*
 * Sets up AppLovin ad mediation for a Unity host in two stages. The Application-level init stores
 * the context, starts the tracker, hands the banner, interstitial and rewarded unit ids to their
 * managers, and reports bundled ad SDK versions as tracker events. The Activity-level init sets
 * the mediation provider, starts the AppLovin SDK and attaches the user id from
 * obdeTia.UserIdStore. If that id is still empty, userIdRetry is posted to the
 * obdeTia.AppContextHolder handler and polls every 2 seconds. In the shown code, only the
 * Application-level init calls AppContextHolder.init, so it should run before the Activity init.
 * onResume and onPause do nothing.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class AppLovinHelper {
    /**
     * Log tag for the init methods; the retry runnable and the SDK callback pass their own decoded
     * tags instead.
     */
    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by every run of userIdRetry and never reset, so the attempt limit covers the whole
     * process, even if init(Activity) runs again.
     */
    private static int retryCount = 0;

    // Polls every 2 seconds for the user id and hands it to AppLovin once available
    private static final Runnable userIdRetry = new Runnable() {
        @Override
        public void run() {
            // The count rises before the check, so runs 1 to 7 look up the id and run 8 returns.
            // With the first post at 2 s, the last lookup is at about 14 s.
            retryCount++;
            if (retryCount >= 8) {
                return;
            }

            String uid = obdeTia.UserIdStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(obdeTia.AppContextHolder.getContext()).setUserIdentifier(uid);
            } else {
                // The runnable re-posts itself only while the id is empty. Once the id is set or
                // the limit is reached, nothing more is scheduled.
                obdeTia.AppContextHolder.getHandler().postDelayed(userIdRetry, 2000);
            }
        }
    };

    /**
     * Reads the banner, interstitial and rewarded ids from the map under decoded keys and passes
     * null for the yandex and InMobi ids. A missing key passes null on to the ad managers.
     */
    public static void init(Application application, Map<String, String> params) {
        init(application,
                params.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")),
                params.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")),
                params.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")),
                null,
                null);
    }

    public static void init(Application application, String bannerAdUnitId, String interstitialAdUnitId,
                            String rewardedAdUnitId, String yandexId, String inMobId) {
        boolean isDebug = ValriVo.DeviceInfo.isDebug(application);
        obdeTia.AppContextHolder.init(application);
        tracker.QuariliaTracker.init(application);
        ads.BannerAdManager.getInstance().setAdUnitId(bannerAdUnitId);
        NormeRia.InterstitialAdManager.getInstance().setAdUnitId(interstitialAdUnitId);
        NormeRia.RewardedAdManager.getInstance().setAdUnitId(rewardedAdUnitId);
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        // The debug flag picks how much is logged. Debug builds log all five ids and turn on
        // AppLovin verbose logging.
        if (isDebug) {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+bannerAdUnitId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+interstitialAdUnitId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+rewardedAdUnitId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+yandexId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+inMobId);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(bannerAdUnitId) && bannerAdUnitId.length() > 6) {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + bannerAdUnitId.substring(0, 5));
        }
        logSdkVersions();
    }

    /**
     * Any exception from setting the provider, starting the SDK or looking up the id is caught and
     * dropped, so the caller gets no sign of failure.
     */
    public static void init(Activity unityPlayerActivity) {
        try {
            AppLovinSdk.getInstance(unityPlayerActivity).setMediationProvider(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            // The listener only logs. The user id below is set right after initializeSdk returns,
            // without waiting for this callback.
            AppLovinSdk.initializeSdk(unityPlayerActivity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                }
            });

            String uid = obdeTia.UserIdStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(unityPlayerActivity).setUserIdentifier(uid);
            } else {
                // This is the first scheduling of userIdRetry; later runs schedule themselves.
                obdeTia.AppContextHolder.getHandler().postDelayed(userIdRetry, 2000);
            }
        } catch (Exception e) {
        }
    }

    public static String getName() {
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    public static void onResume(Activity unityPlayerActivity) {
    }

    public static void onPause(Activity unityPlayerActivity) {
    }

    /**
     * Sends one tracker event per listed SDK. Some entries query the SDK's own version getter, two
     * reuse AppLovinSdk.VERSION, and others pass a decoded constant.
     */
    private static void logSdkVersions() {
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
        logVersion(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Builds a two-entry map of SDK name and version under decoded keys and passes it to
     * QuariliaTracker.logMap with a decoded event name. The anonymous HashMap subclass captures
     * both parameters.
     */
    private static void logVersion(String sdk, String version) {
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), sdk);
                put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), version);
            }
        };
        String event = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        tracker.QuariliaTracker.logMap(event, map);
    }

    /**
     * Opens the AppLovin mediation debugger screen for the given activity.
     */
    public static void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
