/*
 * Declares the callbacks an event sink receives. They cover error reports, campaign, referrer and
 * conversion settings, rewarded-video, interstitial and banner events keyed by placement,
 * AppsFlyer product, purchase and subscription lists, and reward data as strings. Methods that set
 * values or send data return a boolean to their caller, while ad events and error reports return
 * nothing. AbstractEventListener implements all of them through one track method.
 */
package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public interface EventListener {
    void onInterstitialAdClosed(String placement);

    void onBannerAdClicked(String placementId);

    void reportError(String message);

    void onRewardedVideoAdClicked(String placement);

    boolean setCampaignId(String campaignId);

    void onRewardedVideoAdRewarded(String placement);

    void onBannerAdClosed(String placementId);

    boolean sendProducts(List<ProductInfo> products);

    boolean sendRewardItems(String rewardItems);

    boolean sendActiveSubscriptions(List<Subscription> activeSubscriptions);

    void onInterstitialAdShown(String placement);

    boolean sendRewardStatus(String status);

    void onBannerAdShown(String placementId);

    boolean sendPurchases(List<PurchaseRecord> purchases);

    boolean setReferrer(String referrer);

    /**
     * Takes no arguments; the implementation in AbstractEventListener sends no caller data.
     */
    void init();

    boolean setConversionEnabled(boolean enabled);

    void onInterstitialAdClicked(String placement);

    void onRewardedVideoAdClosed(String placement);

    boolean sendRewardList(String rewardList);

    void onRewardedVideoAdOpened(String placement);

    boolean sendSubscriptionProducts(List<ProductInfo> subscriptionProducts);
}
