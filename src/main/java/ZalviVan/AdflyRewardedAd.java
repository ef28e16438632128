/*
 * Adapts the Adfly rewarded ad held by the shared RewardedAdManager singleton to the
 * RewardedAdAdapter base class. Readiness checks and showing go straight to the manager. A
 * listener registered at construction turns the manager's shown, completed, closed and click
 * callbacks into the base listener's opened, rewarded, closed and clicked events. The slotId
 * passed to show is not used.
 */
package ZalviVan;

import BrivoVel.RewardedAdListener;

import android.content.Context;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

/**
 * Adfly平台激励视频广告实现
 */
public class AdflyRewardedAd extends adbase.RewardedAdAdapter {

    public AdflyRewardedAd(Context context, String placementId) {
        super(context, placementId);
        // Wires the manager's callbacks to this instance as soon as it is built, before it can be
        // shown.
        init();
    }

    @Override
    public boolean isReady() {
        // Asks the manager each time, since no load state is kept here.
        return BrivoVel.RewardedAdManager.getInstance().checkRewardedAd();
    }

    @Override
    public void show(String slotId) {
        BrivoVel.RewardedAdManager.getInstance().showRewardedAd();
    }

    private void init() {
        BrivoVel.RewardedAdManager.getInstance().setRewardedAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(AdflyAd ad) {
                // Updates the base class's shown state before notifying the listener.
                markShown();
                // Callbacks that arrive while no listener is attached are dropped.
                if (getListener() != null) {
                    getListener().onAdOpened(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(AdflyAd ad) {
                if (getListener() != null) {
                    getListener().onAdRewarded(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(AdflyAd ad) {
                if (getListener() != null) {
                    getListener().onAdClosed(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(AdflyAd ad) {
                if (getListener() != null) {
                    getListener().onAdClicked(AdflyRewardedAd.this);
                }
            }

            // Load results and show errors are not passed on to the listener.
            @Override
            public void onRewardedAdLoadSuccess(AdflyAd ad) {
            }

            @Override
            public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {
            }

            @Override
            public void onRewardedAdShowError(AdflyAd ad, AdError error) {
            }
        });
    }
}
