package rewarded;

import videosdk.RewardedVideoManager;

import android.content.Context;

/**
 * Primary Rewarded Ad Adapter
 *
 */

public class PrimaryRewardedAdAdapter extends adbase.RewardedAdAdapter {

    public PrimaryRewardedAdAdapter(Context context,String adLocationId) {
        super(context, adLocationId);
        RewardedVideoManager.getInstance()
                .setListener(new videosdk.RewardedVideoListener() {
                    @Override
                    public void onAdAvailable(String adId) {
                        markLoaded();
                        if (getListener() != null) {
                            getListener().onAdLoaded(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdOpened(String adId) {
                    }

                    @Override
                    public void onAdClicked(String adId) {
                        if (getListener() != null) {
                            getListener().onAdClicked(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdRewarded(String adId) {
                        if (getListener() != null) {
                            getListener().onAdRewarded(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdClosed(String adId) {
                        if (getListener() != null) {
                            getListener().onAdClosed(PrimaryRewardedAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                    }
                });
    }

    @Override
    public boolean isReady() {
        return RewardedVideoManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void show(String adLocationId) {
        setPlacement(adLocationId);
        RewardedVideoManager.getInstance().showRewardedVideo(adLocationId);
    }
}
