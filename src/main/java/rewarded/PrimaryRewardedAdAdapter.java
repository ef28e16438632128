/*
 * Wraps the RewardedAdManager singleton as an adbase.RewardedAdAdapter. The constructor registers
 * a listener that turns the manager's placement-keyed callbacks into calls on this adapter's own
 * listener, always passing this adapter. isReady asks the manager whether a video is available,
 * and show records the placement before asking the manager to play it.
 */
package rewarded;

import NormeRia.RewardedAdManager;

import android.content.Context;

/**
 * Primary Rewarded Ad Adapter
 *
 */

public class PrimaryRewardedAdAdapter extends adbase.RewardedAdAdapter {

    public PrimaryRewardedAdAdapter(Context context,String adLocationId) {
        super(context, adLocationId);
        // The load and load-failure callbacks are empty, so only display, click, reward and hide
        // reach the adapter's listener.
        RewardedAdManager.getInstance()
                .setListener(new ads.AdListener() {
                    @Override
                    public void onAdDisplayed(String placement) {
                        // The adapter is marked shown before onAdOpened is forwarded, so the mark
                        // is already set when the listener runs.
                        markShown();
                        if (getListener() != null) {
                            getListener().onAdOpened(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String placement) {
                    }

                    @Override
                    public void onAdClicked(String placement) {
                        if (getListener() != null) {
                            getListener().onAdClicked(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdRewarded(String placement) {
                        if (getListener() != null) {
                            getListener().onAdRewarded(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdHidden(String placement) {
                        if (getListener() != null) {
                            getListener().onAdClosed(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdLoaded(String placement) {
                    }
                });
    }

    @Override
    public boolean isReady() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void show(String adLocationId) {
        setPlacement(adLocationId);
        RewardedAdManager.getInstance().showRewardedVideo(adLocationId);
    }
}
