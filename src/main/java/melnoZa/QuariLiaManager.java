package melnoZa;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public class QuariLiaManager implements EventListener {

    private static melnoZa.QuariLiaManager INSTANCE = new melnoZa.QuariLiaManager();

    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    private final melnoZa.QuariLiaManager.PendingData pendingData = new melnoZa.QuariLiaManager.PendingData();

    private EventListener delegate = new melnoZa.LoggingQuariLiaDelegate();

    private QuariLiaManager() {
    }

    public static melnoZa.QuariLiaManager getInstance() {
        return INSTANCE;
    }

    public void setDelegate(EventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void init() {
        delegate.init();
    }

    @Override
    public void reportError(String message) {
        delegate.reportError(message);
    }

    @Override
    public boolean setConsent(boolean consentValue) {
        pendingData.consent = consentValue;
        return delegate.setConsent(consentValue);
    }

    @Override
    public boolean setUserId(String userID) {
        pendingData.userId = userID;
        return delegate.setUserId(userID);
    }

    @Override
    public void onRewardedVideoAdOpened(String placement) {
        delegate.onRewardedVideoAdOpened(placement);
    }

    @Override
    public void onRewardedVideoAdRewarded(String placement) {
        delegate.onRewardedVideoAdRewarded(placement);
    }

    @Override
    public void onRewardedVideoAdClicked(String placement) {
        delegate.onRewardedVideoAdClicked(placement);
    }

    @Override
    public void onRewardedVideoAdClosed(String placement) {
        delegate.onRewardedVideoAdClosed(placement);
    }

    @Override
    public void onInterstitialAdShown(String placement) {
        delegate.onInterstitialAdShown(placement);
    }

    @Override
    public void onInterstitialAdClicked(String placement) {
        delegate.onInterstitialAdClicked(placement);
    }

    @Override
    public void onInterstitialAdClosed(String placement) {
        delegate.onInterstitialAdClosed(placement);
    }

    @Override
    public void onBannerAdShown(String placementId) {
        delegate.onBannerAdShown(placementId);
    }

    @Override
    public void onBannerAdClicked(String placementId) {
        delegate.onBannerAdClicked(placementId);
    }

    @Override
    public void onBannerAdClosed(String placementId) {
        delegate.onBannerAdClosed(placementId);
    }

    @Override
    public boolean trackInstalls(List<ProductInfo> installs) {
        if (!delegate.trackInstalls(installs)) {
            pendingData.installs = installs;
            return false;
        }
        pendingData.installs = null;
        return true;
    }

    @Override
    public boolean sendEvents(List<PurchaseRecord> events) {
        if (!delegate.sendEvents(events)) {
            pendingData.events = events;
            return false;
        }
        pendingData.events = null;
        return true;
    }

    @Override
    public boolean sendConversions(List<ProductInfo> conversions) {
        if (!delegate.sendConversions(conversions)) {
            pendingData.conversions = conversions;
            return false;
        }
        pendingData.conversions = null;
        return true;
    }

    @Override
    public boolean sendLaunchEvents(List<Subscription> openLinks) {
        if (!delegate.sendLaunchEvents(openLinks)) {
            pendingData.launchEvents = openLinks;
            return false;
        }
        pendingData.launchEvents = null;
        return true;
    }

    @Override
    public boolean setAppId(String appId) {
        if (!delegate.setAppId(appId)) {
            pendingData.appId = appId;
            return false;
        }
        pendingData.appId = null;
        return true;
    }

    @Override
    public boolean trackSession(String appId) {
        if (!delegate.trackSession(appId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setToken(String token) {
        if (!delegate.setToken(token)) {
            pendingData.token = token;
            return false;
        }
        pendingData.token = null;
        return true;
    }

    @Override
    public boolean setReferrer(String referrer) {
        if (!delegate.setReferrer(referrer)) {
            pendingData.referrer = referrer;
            return false;
        }
        pendingData.referrer = null;
        return true;
    }

    // Re-sends everything the delegate rejected earlier, or reports an error when not enabled.
    public void sendPending() {
        if (ActivityTracker.getInstance().started) {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            MelneLia.QuariLiaManager.getInstance().connect();
            melnoZa.QuariLiaManager.getInstance().init();
            setConsent(MelneLia.QuariLiaManager.getInstance().isConversionEnabled());
            if (!TextUtils.isEmpty(MelneLia.QuariLiaManager.getInstance().getCampaignId())) {
                setUserId(MelneLia.QuariLiaManager.getInstance().getCampaignId());
            }

            if (pendingData.installs != null) {
                trackInstalls(pendingData.installs);
            }

            if (pendingData.events != null) {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                sendEvents(pendingData.events);
            }

            if (pendingData.conversions != null) {
                sendConversions(pendingData.conversions);
            }

            if (pendingData.launchEvents != null) {
                sendLaunchEvents(pendingData.launchEvents);
            }

            if (pendingData.appId != null) {
                setAppId(pendingData.appId);
            }

            if (pendingData.token != null) {
                setToken(pendingData.token);
            }

            if (pendingData.referrer != null) {
                setReferrer(pendingData.referrer);
            }

        } else {
            melnoZa.QuariLiaManager.getInstance().reportError(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    // Values kept until the delegate accepts them.
    public static class PendingData {

        boolean consent;

        List<ProductInfo> installs = null;

        List<PurchaseRecord> events = null;

        List<ProductInfo> conversions = null;

        List<Subscription> launchEvents = null;

        String appId = null;

        String token = null;

        String referrer = null;

        String userId;
    }
}
