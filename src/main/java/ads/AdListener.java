package ads;

public interface AdListener {
    void onAdLoadFailed(String packageName);

    void onAdHidden(String packageName);

    void onAdDisplayed(String packageName);

    void onAdClicked(String packageName);

    void onAdLoaded(String packageName);

    void onAdRewarded(String packageName);
}
