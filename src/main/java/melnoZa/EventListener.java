package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public interface EventListener {
    void onInterstitialAdClosed(String impArgs);

    void onBannerAdClicked(String error);

    void reportError(String msg);

    void onRewardedVideoAdClicked(String msg);

    boolean setCampaignId(String key);

    void onRewardedVideoAdRewarded(String msg);

    void onBannerAdClosed(String eventArgs);

    boolean sendProducts(List<ProductInfo> sessionArgs);

    boolean sendRewardItems(String key);

    boolean sendActiveSubscriptions(List<Subscription> sessionArgs);

    void onInterstitialAdShown(String purchase);

    boolean sendRewardStatus(String key);

    void onBannerAdShown(String impArgs);

    boolean sendPurchases(List<PurchaseRecord> adsArgs);

    boolean setReferrer(String key);

    void init();

    boolean setConversionEnabled(boolean flag);

    void onInterstitialAdClicked(String impArgs);

    void onRewardedVideoAdClosed(String impArgs);

    boolean sendRewardList(String key);

    void onRewardedVideoAdOpened(String key);

    boolean sendSubscriptionProducts(List<ProductInfo> sessionArgs);
}
