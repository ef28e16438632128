/*
 * Keeps one shared rewarded-video ad, loading it through a wrapper created in initialize and
 * passing each MAX callback to an optional ads.AdListener, tagged with the placement of the last
 * show. The ad unit id must be set before initialize. Otherwise initialize logs and returns
 * without a wrapper, and hasRewardedVideo stays false. A failed load or display posts a reload on
 * a shared handler after a growing delay, which a load, display or hide resets. Each closed ad
 * triggers the next load at once.
 */
package NormeRia;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdManager {

    /**
     * Filled once in the static block below, which runs before INSTANCE is built, so every log
     * call sees the decoded tag.
     */
    private static String TAG = "";

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    // 全局单例
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();

    // “上一次”广告的显示位置
    public static String currentPlacement = "";

    /**
     * Starts empty, which initialize treats as not configured.
     */
    private String adUnitId = "";

    // 激励视频广告
    private LanlaTec.RewardedAdWrapper rewardedAd;

    /**
     * Counts failed loads or displays since the last reset and serves as the exponent for the
     * retry delay.
     */
    private int retryAttempt = 0;

    // 广告开始显示的时间，显示后长时间未就绪时用于判断是否手动重新加载
    private long displayStartTime = 0;

    // 事件回调监听器
    private ads.AdListener listener = null;

    private RewardedAdManager() {}

    /**
     * 获取实例的入口（不提供实例化方法，保持单例）
     */
    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化广告，开始加载第一条广告。
     */
    public RewardedAdManager initialize(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        // An id equal to this second decoded value is also refused, so no wrapper is created and
        // nothing loads.
        if(TextUtils.equals(adUnitId,Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.rewardedAd=LanlaTec.RewardedAdWrapper.getInstance(adUnitId,activity);

        // Each callback reads the listener field when it fires, so setListener works whether it is
        // called before or after initialize.
        this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if(listener!=null) {
                    listener.onAdRewarded(RewardedAdManager.currentPlacement);
                }
            }

            @Override public void onAdLoaded(MaxAd ad) {
                if(listener!=null) {
                    listener.onAdLoaded(RewardedAdManager.currentPlacement);
                }
                // Reset retry attempt
                resetRetryAttempt();
            }

            // The listener is told of the failure, then the reload waits for the retry delay
            // instead of starting at once.
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {

                Log.e(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+ error.getAdLoadFailureInfo());
                if(listener!=null) {
                    listener.onAdLoadFailed(RewardedAdManager.currentPlacement);
                }
                //失败后间隔重新加载
                scheduleRetry();
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                // Recording the start lets hasRewardedVideo spot a display that never reports
                // being hidden.
                displayStartTime = System.currentTimeMillis();
                if(listener!=null) {
                    listener.onAdDisplayed(RewardedAdManager.currentPlacement);
                }
                //重置重试次数
                resetRetryAttempt();
            }

            @Override public void onAdHidden(MaxAd ad) {
                // Clearing the time stops the 45-second check from reloading after a normal close.
                displayStartTime = 0;
                if(listener!=null) {
                    listener.onAdHidden(RewardedAdManager.currentPlacement);
                }

                // 重置重试次数后重新加载下一条广告
                resetRetryAttempt();

                if(rewardedAd!=null) {
                    rewardedAd.loadAd();
                }
            }

            @Override public void onAdClicked(MaxAd ad) {
                if(listener!=null) {
                    listener.onAdClicked(RewardedAdManager.currentPlacement);
                }
            }

            // Unlike a load failure, a display failure is only logged and retried; the listener is
            // not called.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                //失败后间隔重新加载
                scheduleRetry();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        });

        this.rewardedAd.loadAd();
        return this;
    }

    /**
     * 判断视频广告是否可以立即播放
     */
    public boolean hasRewardedVideo(String placement) {
        // True when initialize never ran or returned early.
        if (this.rewardedAd == null) {
            return false;
        }
        if (this.rewardedAd.isReady()) {
            return true;
        }
        // 广告显示超过45秒后仍未就绪时，手动重新加载
        if (displayStartTime > 0 && System.currentTimeMillis() - displayStartTime > 45000) {
            //重置，避免后续反复加载
            displayStartTime = 0;
            // For example, a display at 10000 checked at 56000 is 46000 ms old, over 45000, so one
            // reload starts; the cleared time blocks further reloads until the next display.
            rewardedAd.loadAd();
        }
        return false;
    }

    /**
     * 通过占位来展示视频广告
     *
     * @param placement 广告显示位置
     */
    public void showRewardedVideo(String placement) {
        // When no ad is ready the call does nothing, though the readiness check may start the
        // 45-second reload.
        if (hasRewardedVideo(placement)) {
            // Saved before showAd so every callback for this showing reports this placement.
            currentPlacement = placement;
            this.rewardedAd.showAd(placement);
        }
    }

    /**
     * 设置广告事件监听器
     */
    public RewardedAdManager setListener(ads.AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置广告位
     */
    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Exponentially retry loading.
     */
    private void scheduleRetry() {
        // Cap the exponent at 9.
        retryAttempt = retryAttempt > 9 ? 9 : retryAttempt;
        // Delay is 2^retryAttempt milliseconds.
        int delayMillis = (int) Math.pow(2, retryAttempt);
        // The delay is 2^retryAttempt ms: 1 ms after the first failure, then 2, 4 and so on,
        // capped at 512 ms from the tenth failure on.
        obdeTia.AppContextHolder.getHandler().postDelayed(loadRunnable, delayMillis);
        retryAttempt++;
    }

    /**
     * A single shared runnable; it does nothing if no wrapper exists yet.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if(rewardedAd!=null) {
                rewardedAd.loadAd();
            }
        }
    };

    /**
     * 重置重试次数
     */
    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

}
