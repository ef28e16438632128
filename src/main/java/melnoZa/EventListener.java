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

    boolean setUserId(String key);

    void onRewardedVideoAdRewarded(String msg);

    void onBannerAdClosed(String eventArgs);

    boolean trackInstalls(List<ProductInfo> sessionArgs);

    boolean setToken(String key);

    boolean sendLaunchEvents(List<Subscription> sessionArgs);

    void onInterstitialAdShown(String purchase);

    boolean trackSession(String key);

    void onBannerAdShown(String impArgs);

    boolean sendEvents(List<PurchaseRecord> adsArgs);

    boolean setReferrer(String key);

    void init();

    boolean setConsent(boolean flag);

    void onInterstitialAdClicked(String impArgs);

    void onRewardedVideoAdClosed(String impArgs);

    boolean setAppId(String key);

    void onRewardedVideoAdOpened(String key);

    boolean sendConversions(List<ProductInfo> sessionArgs);
}
