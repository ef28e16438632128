package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public interface EventListener {
    void logAdShown(String impArgs);

    void logAdError(String error);

    void logInfo(String msg);

    void logWarning(String msg);

    boolean isEnabled(String key);

    void logDebug(String msg);

    void logEvent(String eventArgs);

    boolean trackEvents(List<ProductInfo> sessionArgs);

    boolean hasValue(String key);

    boolean trackInstalls(List<Subscription> sessionArgs);

    void logPurchase(String purchase);

    boolean isSet(String key);

    void logAdLoaded(String impArgs);

    boolean trackAds(List<PurchaseRecord> adsArgs);

    boolean isValid(String key);

    void logStart();

    boolean setFlag(boolean flag);

    void onInterstitialAdClicked(String impArgs);

    void onRewardedVideoAdClosed(String impArgs);

    boolean checkKey(String key);

    void logSession(String key);

    boolean trackSessions(List<ProductInfo> sessionArgs);
}
