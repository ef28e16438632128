/*
 * Wraps the static sdk.AdSdk calls as an adbase.RewardedAdAdapter. The constructor registers a
 * RewardedAdListener on AdSdk that forwards open, reward, click and close to this adapter's own
 * listener; isReady and show call straight into AdSdk.
 */
package rewarded;

import android.content.Context;

/**
 * Secondary Rewarded Ad Adapter
 *
 */

public class SecondaryRewardedAdAdapter extends adbase.RewardedAdAdapter {

    public SecondaryRewardedAdAdapter(Context context,String adLocationId) {
        super(context, adLocationId);

        // Each callback ignores the adapter argument it receives and passes this wrapper on
        // instead.
        sdk.AdSdk.setListener(new adbase.RewardedAdListener() {
            @Override
            public void onAdOpened(adbase.RewardedAdAdapter adapter) {
                // The adapter is marked shown before the open is forwarded.
                markShown();
                if (getListener() != null) {
                    getListener().onAdOpened(SecondaryRewardedAdAdapter.this);
                }
            }

            @Override
            public void onAdRewarded(adbase.RewardedAdAdapter adapter) {
                if (getListener() != null) {
                    getListener().onAdRewarded(SecondaryRewardedAdAdapter.this);
                }
            }

            @Override
            public void onAdClicked(adbase.RewardedAdAdapter adapter) {
                if (getListener() != null) {
                    getListener().onAdClicked(SecondaryRewardedAdAdapter.this);
                }
            }

            @Override
            public void onAdClosed(adbase.RewardedAdAdapter adapter) {
                if (getListener() != null) {
                    getListener().onAdClosed(SecondaryRewardedAdAdapter.this);
                }
            }

        });
    }

    @Override
    public boolean isReady() {
        return sdk.AdSdk.hasRewardedVideoAd("");
    }

    @Override
    public void show(String adLocationId) {
        setPlacement(adLocationId);
        sdk.AdSdk.showRewardedVideoAd(adLocationId);
    }
}
