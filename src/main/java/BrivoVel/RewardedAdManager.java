/*
 * Manages one rewarded video ad from the AdFly SDK and the InteractiveAdView banners for an app,
 * through a lazily created singleton. initialize configures the SDK with the app key and secret.
 * When the SDK reports that it has finished, the first rewarded load is posted to the main thread,
 * and each close starts the next load. init must be given the current Activity before showBanner,
 * which places banners in a transparent full-screen FrameLayout added over that Activity's
 * content, using either one shared view or one view per id. The initialized, loading and showing
 * flags are shared between the load path and the SDK callbacks, and they gate every load.
 */
package BrivoVel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;
import com.adfly.sdk.core.SdkConfiguration;
import com.adfly.sdk.core.SdkInitializationListener;
import com.adfly.sdk.interactive.InteractiveAdView;
import com.adfly.sdk.rewardedvideo.RewardedVideoAd;
import com.adfly.sdk.rewardedvideo.RewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

import tracker.QuariliaTracker;

/**
 * 激励广告管理类
 */
public class RewardedAdManager {
    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RewardedAdManager instance = null;
    private Context mContext;
    /**
     * Becomes true only inside the SDK initialization callback; the banner methods and
     * loadRewardedAd return early while it is false.
     */
    private boolean isInitialized = false;
    private boolean debugEnabled = false;// debug的时候才打印详细日志
    /**
     * Set just before loadAd and cleared by the load callbacks, show, show error, close, or
     * resetLoadingRunnable after 8 seconds; while it is true, loadRewardedAd does nothing.
     */
    private boolean isLoading;// 加载标记
    /**
     * True from the showed callback until close or show error, and it blocks new loads in that
     * time.
     */
    private boolean isShowing;// 展示标记
    private RewardedAdListener listener;
    /**
     * Bound to the main looper, so the posted first load and the 8-second reset run on the UI
     * thread whichever thread the SDK calls back on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once in loadRewardedAd and then reused, so it keeps the unit id and the listener it
     * was given at creation.
     */
    private RewardedVideoAd rewardedAd;// 激励广告
    private InteractiveAdView singleAdView = null;// 横幅广告
    /**
     * Holds the banner views by id in multi mode; init sets it back to null when the Activity
     * changes.
     */
    private Map<String, InteractiveAdView> adViewMap = null;// 横幅广告组
    /**
     * initialize sets this to false through setUseMultipleViews, which selects the single shared
     * banner view.
     */
    private boolean useMultipleViews = false;// 多广告
    private FrameLayout adContainer = null;// 横幅容器
    private int margin = 15;// 边距
    private String adUnitId = null;
    /**
     * Banners are attached to this Activity, which is set by init.
     */
    private Activity mActivity = null;
    /**
     * 重置加载状态（防止长时间loading）
     */
    private Runnable resetLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Only clears the flag so that a later loadRewardedAd can start again; the request
            // already sent and its callbacks are left untouched.
            isLoading = false;
        }
    };

    private RewardedAdManager() {
    }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static RewardedAdManager getInstance() {
        if (null == instance) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /**
     * 仅debug时打印日志
     *
     * @param tag
     * @param msg
     */
    private void logDebug(String tag, String msg) {
        // debugEnabled is set from the app's debuggable flag in initialize, so nothing is logged
        // before initialize runs.
        if (!debugEnabled) return;
        Log.v(tag, msg);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue dp值
     * @return px值
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 27 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private boolean isDebug(Context context) {
        return ((context.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (null == info) {
                return false;
            }
            if (!info.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivityManager.getAllNetworks();
                // Scans all networks, not only the active one, so any connected non-VPN network is
                // enough to pass.
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager
                            .getNetworkInfo(network);
                    if (networkInfo == null) {
                        continue;
                    }
                    int type = networkInfo.getType();
                    // 17 为 VPN
                    if (type != ConnectivityManager.TYPE_VPN) {
                        NetworkInfo.State state = networkInfo.getState();
                        if (state.equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo[] allNetworkInfo = connectivityManager
                        .getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        if (networkInfo.isConnected()) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置多广告模式
     */
    private void setUseMultipleViews(boolean useMultipleViews) {
        this.useMultipleViews = useMultipleViews;
        // Converts 10dp to pixels with mContext, which initialize sets before it calls this
        // method.
        margin = dip2px(mContext, 10f);
    }

    /**
     * 展示单横幅
     * 一定不能在子线程中调用，这里不做强制判断，看自己
     *
     * @param reposition true：仅位置变更，不重新展示（视图新建或被隐藏时仍会展示）
     */
    private void showSingleBanner(String id, int width, int height, int left, int top,
                                  boolean reposition) {
        boolean show = !reposition;
        // 容器为空
        if (adContainer == null) {
            // The container is built lazily for each Activity; because init nulls it on an
            // Activity change, a new one is added to the new Activity.
            adContainer = new FrameLayout(mActivity);
            adContainer.setBackgroundColor(Color.TRANSPARENT);

            // 将FrameLayout显示到Activity内容的最顶层
            FrameLayout.LayoutParams adContainerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mActivity.addContentView(adContainer, adContainerLayoutParams);

            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 横幅未被初始化
            singleAdView = new InteractiveAdView(mActivity);
            // 添加到容器
            adContainer.addView(singleAdView, bannerLayoutParams);
            // A new view has no ad yet, so it is shown even when reposition is true.
            show = true;
        }

        // 容器被隐藏
        if (adContainer.getVisibility() != View.VISIBLE) {
            // hideBanner in single mode hides the whole container, so showing again makes it
            // visible and reloads the ad.
            adContainer.setVisibility(View.VISIBLE);
            show = true;
        }

        // Position is set in pixels relative to the full-screen container on every call, so with
        // reposition true a banner that is already showing is only moved.
        singleAdView.setX(left);
        singleAdView.setY(top);

        if (show) {
            // Single mode shares one view across all ids, so a call with another id and reposition
            // false loads that id into the same view.
            singleAdView.showAd(width, height, false, id);
        }
    }

    /**
     * 展示多横幅
     * 一定不能在子线程中调用，不做强制判断，看自己
     *
     * @param id         广告单元id
     * @param width      宽度
     * @param height     高度
     * @param reposition true：仅位置变更，不重新展示（视图新建或被隐藏时仍会展示）
     */
    private void showMultiBanner(String id, int width, int height, int left, int top,
                                 boolean reposition) {
        // 横幅视图集合未被初始化
        if (adViewMap == null) {
            // Created lazily and reset by init when the Activity changes.
            adViewMap = new HashMap<String, InteractiveAdView>();
        }
        // 容器为空
        if (adContainer == null) {
            // The same container that single mode uses, but here no view is created along with it.
            adContainer = new FrameLayout(mActivity);
            adContainer.setBackgroundColor(Color.TRANSPARENT);

            // 将FrameLayout显示到Activity内容的最顶层
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mActivity.addContentView(adContainer, frameLayoutParams);
        }

        InteractiveAdView adView = null;
        if (adViewMap.containsKey(id)) {
            adView = adViewMap.get(id);
        }
        boolean show = !reposition;

        // 该广告尚未创建
        if (adView == null) {
            adView = new InteractiveAdView(mActivity);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 新建横幅添加到容器中
            adContainer.addView(adView, bannerLayoutParams);
            // Stored so that later calls with this id reuse the view and hideBanner can find it.
            adViewMap.put(id, adView);
            show = true;
        }

        // 该广告被隐藏
        if (adView.getVisibility() != View.VISIBLE) {
            // A view hidden with GONE by hideBanner(id) is made visible again and reloaded.
            adView.setVisibility(View.VISIBLE);
            show = true;
        }

        adView.setX(left);
        adView.setY(top);

        if (show) {
            adView.showAd(width, height, false, id);
        }
    }

    /**
     * Stores the application context, then returns early if appKey is empty or matches the
     * rejected value. In that case adUnitId is never set and isInitialized stays false, so all
     * banner and load calls remain no-ops.
     */
    public void initialize(Application context, String appKey, String appSecret, String adUnitId) {
        this.mContext = context;

        debugEnabled = isDebug(context);
        // 非法
        if (TextUtils.isEmpty(appKey) || TextUtils.equals(appKey,
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        setAdUnitId(adUnitId);
        setUseMultipleViews(false);
        //初始化 AdflySdk
        SdkConfiguration configuration = new SdkConfiguration.Builder()
                .appKey(appKey) //Your App Key
                .appSecret(appSecret) //Your App Secret
                .build();
        SdkInitializationListener sdkInitializationListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                // Set on the SDK callback's thread; the first load is then posted to the main
                // Handler.
                isInitialized = true;
                // Posting runs loadRewardedAd on the main thread, where the reset timer is also
                // scheduled.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedAd();
                    }
                });
            }
        };
        AdFlySdk.initialize(context, configuration, sdkInitializationListener);
    }

    /**
     * Passing the same Activity again keeps the existing banners, while a different Activity drops
     * the container and map references so that the next show builds them on the new one.
     */
    public void init(Activity context) {
        if (context != mActivity) {
            // 新Activity需新建横幅容器
            adContainer = null;
            adViewMap = null;
        }
        this.mActivity = context;
    }

    private Activity getActivity() {
        return mActivity;
    }

    //******************************************************

    public void showBanner(String id, int width, int height, int left, int top,
                              boolean reposition) {
        // Returns without doing anything when no Activity has been given through init.
        if (getActivity() == null) {
            return;
        }
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + id);
        try {
            // Calls made before the SDK finishes initializing are dropped, not queued.
            if (!isInitialized) {
                return;
            }
            if (useMultipleViews) {
                showMultiBanner(id, width, height, left, top, reposition);
            } else {
                showSingleBanner(id, width, height, left, top, reposition);
            }
        } catch (Exception e) {
            // Exceptions from the view work are printed here, so they never reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * In multi mode only the view for this id is set to GONE, while single mode hides the whole
     * container whatever the id. An unknown id or a missing container is ignored.
     */
    public void hideBanner(String id) {
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + id);
        try {
            if (!isInitialized) {
                return;
            }
            if (useMultipleViews) {
                if (adViewMap != null && adViewMap.containsKey(id)) {
                    InteractiveAdView adView = adViewMap.get(id);
                    adView.setVisibility(View.GONE);
                }
            } else {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置广告单元id
     */
    private void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * 清除加载状态和loading监听
     */
    private void clearLoadingState() {
        try {
            isLoading = false;
            // Cancels the pending 8-second reset so that it cannot clear the flag of a later load.
            mHandler.removeCallbacks(resetLoadingRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查激励广告是否有效
     */
    private boolean isRewardedAdReady() {
        // Needs the instance to exist and the SDK to report it as ready.
        return rewardedAd != null && rewardedAd.isReady();
    }

    /**
     * 加载激励广告
     */
    private void loadRewardedAd() {
        // Each guard returns silently without notifying the listener; for example, a call made
        // while an ad is showing stops at isShowing, and the close callback then loads again.
        if (!isInitialized) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (!isNetworkAvailable(mContext)) {
            return;
        }
        if (isShowing) {
            return;
        }

        // 广告未被初始化
        if (rewardedAd == null) {
            // Created only on the first load that passes all guards, so a unit id set later does
            // not reach this instance.
            rewardedAd = RewardedVideoAd.getInstance(adUnitId);
            // 设置监听
            rewardedAd.setRewardedVideoListener(new RewardedVideoListener() {
                @Override
                public void onRewardedAdLoadSuccess(AdflyAd ad) {
                    Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    // Clears the flag and the pending reset before notifying the listener, so the
                    // listener can call checkRewardedAd and get a fresh load.
                    clearLoadingState();
                    if (listener != null) {
                        listener.onRewardedAdLoadSuccess(ad);
                    }
                }

                @Override
                public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {
                    Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + error.toString());
                    clearLoadingState();
                    if (listener != null) {
                        listener.onRewardedAdLoadFailure(ad, error);
                    }
                }

                @Override
                public void onRewardedAdShowed(AdflyAd ad) {
                    logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    // Marks the ad as showing so that loads are blocked until close or show error.
                    isShowing = true;
                    isLoading = false;

                    // Reports the ad unit id as both the placement and the last argument, with
                    // price 0 and two empty strings.
                    trackEvent(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), 0,
                            "", "", Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            ad.getUnitId());

                    if (listener != null) {
                        listener.onRewardedAdShowed(ad);
                    }
                }

                @Override
                public void onRewardedAdShowError(AdflyAd ad, AdError error) {
                    logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + error);
                    // A show error clears both flags, so the next checkRewardedAd can start a new
                    // load.
                    clearLoadingState();
                    isShowing = false;

                    if (listener != null) {
                        listener.onRewardedAdShowError(ad, error);
                    }
                }

                @Override
                public void onRewardedAdCompleted(AdflyAd ad) {
                    logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onRewardedAdCompleted(ad);
                    }
                }

                @Override
                public void onRewardedAdClosed(AdflyAd ad) {
                    logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    // Showing is cleared before the reload below, which would otherwise stop at
                    // the isShowing guard.
                    isShowing = false;
                    if (listener != null) {
                        listener.onRewardedAdClosed(ad);
                    }
                    //关闭后对下一次广告进行加载
                    isLoading = false;
                    // Runs through the same guards as before, so with no network no preload starts
                    // until the next checkRewardedAd.
                    loadRewardedAd();
                }

                @Override
                public void onRewardedAdClick(AdflyAd ad) {
                    logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    trackEvent(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), 0,
                            "", "", Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                            ad.getUnitId());

                    if (listener != null) {
                        listener.onRewardedAdClick(ad);
                    }
                }
            });
        }
        isShowing = false;
        // Set before the request starts so that any call made while it runs returns at the
        // isLoading guard.
        isLoading = true;
        // 开始加载
        rewardedAd.loadAd();
        // 8秒内未请求完毕则中断loading（忽略回调）
        mHandler.postDelayed(resetLoadingRunnable, 8 * 1000);
        logDebug(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        // Replaces any earlier listener; null is allowed because each callback checks it first.
        this.listener = listener;
    }

    /**
     * 尝试加载激励广告
     *
     * @return true 广告加载成功
     * false 广告还在加载中或未加载
     */
    public boolean checkRewardedAd() {
        // Returns true only when an ad is ready; otherwise it starts a load through the same
        // guards and returns false, so the caller polls again later.
        if (isRewardedAdReady()) {
            return true;
        } else {
            loadRewardedAd();
        }
        return false;
    }

    /**
     * 展示激励广告
     */
    public void showRewardedAd() {
        // Does nothing when no ad is ready, and it does not start a load here.
        if (isRewardedAdReady()) {
            rewardedAd.show();
        }
    }

    //******************************************************

    /**
     * 上报广告事件
     */
    private void trackEvent(String reYunEvent, String builtinEvent,
                              String adPlacement, String adPlatform,
                              String adType, double adPrice,
                              String adNetworkPlacement, String pangleRit,
                              String pangleRequestId, String adUnitId) {
        // Passes all ten arguments on to QuariliaTracker.logEvent without changing them.
        QuariliaTracker.logEvent(reYunEvent, builtinEvent, adPlacement, adPlatform, adType, adPrice,
                adNetworkPlacement, pangleRit, pangleRequestId, adUnitId);
    }
}
