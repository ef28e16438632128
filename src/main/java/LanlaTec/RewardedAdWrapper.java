/*
 * Keeps one wrapper per ad unit id around a MaxRewardedAd and sits between the SDK and the app.
 * The constructor installs SDK listeners once, and each callback forwards to whichever app
 * listener and revenue listener are set at that moment. The display, click and revenue-paid
 * callbacks also report through AdTracker.report. Because the fields are read at callback time,
 * setListener and setRevenueListener work before or after loadAd, and a replacement applies from
 * the next callback.
 */
package LanlaTec;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdWrapper {
    private MaxRewardedAdListener listener;
    private MaxRewardedAd rewardedAd;
    /**
     * Keyed by ad unit id; entries are only ever added.
     */
    private static final Map<String, RewardedAdWrapper> instances = new HashMap<>();
    private MaxAdRevenueListener revenueListener;

    /**
     * A later call with the same id returns the cached wrapper and ignores its activity argument,
     * so the wrapper stays bound to the Activity given on first creation.
     */
    public static RewardedAdWrapper getInstance(String adUnitId, Activity activity) {
        RewardedAdWrapper instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }
        instance = new RewardedAdWrapper(adUnitId, activity);
        instances.put(adUnitId, instance);
        return instance;
    }
    /**
     * Private, so every wrapper comes through getInstance and its cache.
     */
    private RewardedAdWrapper(String adUnitId,  Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // This SDK listener is set once and reads the listener field on every callback; a null
        // field only skips forwarding.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded(maxAd);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdDisplayed(maxAd);
                }
                // The report runs after the app listener returns, so an exception thrown by that
                // listener skips the report.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), maxAd);

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdHidden(maxAd);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(maxAd);
                }
                // Same order as display: forward first, then report with this callback's own
                // decoded action and format.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), maxAd);

            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                if (listener != null) {
                    listener.onRewardedVideoStarted(maxAd);
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                if (listener != null) {
                    listener.onRewardedVideoCompleted(maxAd);
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (listener != null) {
                    listener.onUserRewarded(maxAd, maxReward);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, maxError);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (listener != null) {
                    listener.onAdDisplayFailed(maxAd, maxError);
                }
            }
        });
        // This is a separate SDK registration from the ad listener; setRevenueListener only swaps
        // the app-side target.
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {

                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(maxAd);
                }
                // Each paid-revenue callback yields one report, in addition to the one made on
                // display.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), maxAd);

            }
        });
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Straight delegation to the SDK; the wrapper adds no check of its own before showAd.
     */
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }

    /**
     * Results arrive through onAdLoaded or onAdLoadFailed above and are forwarded only if a
     * listener is set when they fire.
     */
    public void loadAd() {
        rewardedAd.loadAd();
    }

}
