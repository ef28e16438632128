/*
 * Each callback passes the adapter that raised it, so one listener can serve many units and tell
 * them apart.
 */
package adbase;

// Events of a rewarded ad unit, from the network's wrapper through the waterfall to the ad front door.
public interface RewardedAdListener {
    void onAdOpened(RewardedAdAdapter adapter);

    void onAdRewarded(RewardedAdAdapter adapter);

    void onAdClicked(RewardedAdAdapter adapter);

    void onAdClosed(RewardedAdAdapter adapter);
}
