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
    public boolean setConversionEnabled(boolean consentValue) {
        pendingData.consent = consentValue;
        return delegate.setConversionEnabled(consentValue);
    }

    @Override
    public boolean setCampaignId(String userID) {
        pendingData.userId = userID;
        return delegate.setCampaignId(userID);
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
    public boolean sendProducts(List<ProductInfo> installs) {
        if (!delegate.sendProducts(installs)) {
            pendingData.installs = installs;
            return false;
        }
        pendingData.installs = null;
        return true;
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> events) {
        if (!delegate.sendPurchases(events)) {
            pendingData.events = events;
            return false;
        }
        pendingData.events = null;
        return true;
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> conversions) {
        if (!delegate.sendSubscriptionProducts(conversions)) {
            pendingData.conversions = conversions;
            return false;
        }
        pendingData.conversions = null;
        return true;
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> openLinks) {
        if (!delegate.sendActiveSubscriptions(openLinks)) {
            pendingData.launchEvents = openLinks;
            return false;
        }
        pendingData.launchEvents = null;
        return true;
    }

    @Override
    public boolean sendRewardList(String appId) {
        if (!delegate.sendRewardList(appId)) {
            pendingData.appId = appId;
            return false;
        }
        pendingData.appId = null;
        return true;
    }

    @Override
    public boolean sendRewardStatus(String appId) {
        if (!delegate.sendRewardStatus(appId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendRewardItems(String token) {
        if (!delegate.sendRewardItems(token)) {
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
            setConversionEnabled(MelneLia.QuariLiaManager.getInstance().isConversionEnabled());
            if (!TextUtils.isEmpty(MelneLia.QuariLiaManager.getInstance().getCampaignId())) {
                setCampaignId(MelneLia.QuariLiaManager.getInstance().getCampaignId());
            }

            if (pendingData.installs != null) {
                sendProducts(pendingData.installs);
            }

            if (pendingData.events != null) {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                sendPurchases(pendingData.events);
            }

            if (pendingData.conversions != null) {
                sendSubscriptionProducts(pendingData.conversions);
            }

            if (pendingData.launchEvents != null) {
                sendActiveSubscriptions(pendingData.launchEvents);
            }

            if (pendingData.appId != null) {
                sendRewardList(pendingData.appId);
            }

            if (pendingData.token != null) {
                sendRewardItems(pendingData.token);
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
