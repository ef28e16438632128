/*
 * Callback contract for ad lifecycle events, each method receiving a placement string.
 */
package ads;

public interface AdListener {
    void onAdLoadFailed(String placement);

    void onAdHidden(String placement);

    void onAdDisplayed(String placement);

    void onAdClicked(String placement);

    void onAdLoaded(String placement);

    void onAdRewarded(String placement);
}
