package melnoZa;

import com.appsflyer.ZalviVan_2;
import com.appsflyer.CNdWSQI_quarilia_2;
import com.appsflyer.BrivoVel_2;

import java.util.List;

public interface EventListener {
    void logAdShown(String impArgs);

    void logAdError(String error);

    void logInfo(String msg);

    void logWarning(String msg);

    boolean isEnabled(String key);

    void logDebug(String msg);

    void logEvent(String eventArgs);

    boolean trackEvents(List<CNdWSQI_quarilia_2> sessionArgs);

    boolean hasValue(String key);

    boolean trackInstalls(List<BrivoVel_2> sessionArgs);

    void logPurchase(String purchase);

    boolean isSet(String key);

    void logAdLoaded(String impArgs);

    boolean trackAds(List<ZalviVan_2> adsArgs);

    boolean isValid(String key);

    void logStart();

    boolean setFlag(boolean flag);

    void onInterstitialAdClicked(String impArgs);

    void onRewardedVideoAdClosed(String impArgs);

    boolean checkKey(String key);

    void logSession(String key);

    boolean trackSessions(List<CNdWSQI_quarilia_2> sessionArgs);
}
