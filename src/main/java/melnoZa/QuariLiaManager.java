/*
 * A singleton forwards each EventListener call to a replaceable delegate and remembers values the
 * delegate refused. Send-style methods store their argument in PendingData when the delegate
 * returns false and clear that slot when it returns true. setConversionEnabled and setCampaignId
 * store their value whatever the delegate answers. When ActivityTracker reports started,
 * sendPending first connects MelneLia's manager and runs init. It then pushes the conversion flag
 * and campaign id and replays each non-null pending value through the same public methods.
 * Otherwise it only reports an error through the delegate.
 */
package melnoZa;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public class QuariLiaManager implements EventListener {

    /**
     * Created eagerly when the class loads; with the private constructor, this is the only
     * instance getInstance hands out.
     */
    private static QuariLiaManager INSTANCE = new QuariLiaManager();

    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    /**
     * Holds one slot per kind of data, so a newer rejected value replaces an older one of the same
     * kind.
     */
    private final PendingData pendingData = new PendingData();

    /**
     * Starts as LoggingQuariLiaDelegate, which refuses every send, so until setDelegate is called
     * all sent data stays pending.
     */
    private EventListener delegate = new LoggingQuariLiaDelegate();

    private QuariLiaManager() {
    }

    public static QuariLiaManager getInstance() {
        return INSTANCE;
    }

    /**
     * Swapping the delegate does not replay anything; call sendPending afterwards to push stored
     * values. A null delegate makes every later call throw NullPointerException.
     */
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
    public boolean setConversionEnabled(boolean enabled) {
        // Stored before delegating and kept whatever the delegate returns.
        pendingData.conversionEnabled = enabled;
        return delegate.setConversionEnabled(enabled);
    }

    @Override
    public boolean setCampaignId(String campaignId) {
        pendingData.campaignId = campaignId;
        return delegate.setCampaignId(campaignId);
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
    public boolean sendProducts(List<ProductInfo> products) {
        // Example: if the delegate returns false, the list is kept and sendPending retries it.
        // Once a call returns true the slot is nulled, so the list is not sent again.
        if (!delegate.sendProducts(products)) {
            pendingData.products = products;
            return false;
        }
        pendingData.products = null;
        return true;
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> purchases) {
        if (!delegate.sendPurchases(purchases)) {
            pendingData.purchases = purchases;
            return false;
        }
        pendingData.purchases = null;
        return true;
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> subscriptionProducts) {
        if (!delegate.sendSubscriptionProducts(subscriptionProducts)) {
            pendingData.subscriptionProducts = subscriptionProducts;
            return false;
        }
        pendingData.subscriptionProducts = null;
        return true;
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> activeSubscriptions) {
        if (!delegate.sendActiveSubscriptions(activeSubscriptions)) {
            pendingData.activeSubscriptions = activeSubscriptions;
            return false;
        }
        pendingData.activeSubscriptions = null;
        return true;
    }

    @Override
    public boolean sendRewardList(String rewardList) {
        if (!delegate.sendRewardList(rewardList)) {
            pendingData.rewardList = rewardList;
            return false;
        }
        pendingData.rewardList = null;
        return true;
    }

    @Override
    public boolean sendRewardStatus(String status) {
        // Unlike the other send methods, the status is not kept, so a refused status is never
        // replayed by sendPending.
        if (!delegate.sendRewardStatus(status)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendRewardItems(String rewardItems) {
        if (!delegate.sendRewardItems(rewardItems)) {
            pendingData.rewardItems = rewardItems;
            return false;
        }
        pendingData.rewardItems = null;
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
        // Replay happens only while ActivityTracker's started flag is true; it is read once, at
        // the start of this call.
        if (ActivityTracker.getInstance().started) {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            MelneLia.QuariLiaManager.getInstance().connect();
            // Since the constructor is private, this is the same object as this, so it simply
            // forwards init to the delegate.
            QuariLiaManager.getInstance().init();
            // The flag and campaign id come from MelneLia's manager, not from pendingData.
            // TextUtils.isEmpty treats both null and "" as empty, so neither is resent.
            setConversionEnabled(MelneLia.QuariLiaManager.getInstance().isConversionEnabled());
            if (!TextUtils.isEmpty(MelneLia.QuariLiaManager.getInstance().getCampaignId())) {
                setCampaignId(MelneLia.QuariLiaManager.getInstance().getCampaignId());
            }

            // Each replay goes through the public method: success clears the slot, and failure
            // stores the same value again, so repeated failures never drop data.
            if (pendingData.products != null) {
                sendProducts(pendingData.products);
            }

            if (pendingData.purchases != null) {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                sendPurchases(pendingData.purchases);
            }

            if (pendingData.subscriptionProducts != null) {
                sendSubscriptionProducts(pendingData.subscriptionProducts);
            }

            if (pendingData.activeSubscriptions != null) {
                sendActiveSubscriptions(pendingData.activeSubscriptions);
            }

            if (pendingData.rewardList != null) {
                sendRewardList(pendingData.rewardList);
            }

            if (pendingData.rewardItems != null) {
                sendRewardItems(pendingData.rewardItems);
            }

            if (pendingData.referrer != null) {
                setReferrer(pendingData.referrer);
            }

        } else {
            // Nothing is replayed here and pendingData is left untouched, so a later call can
            // still send it all.
            QuariLiaManager.getInstance().reportError(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    // Values kept until the delegate accepts them.
    public static class PendingData {

        /**
         * Defaults to false until setConversionEnabled stores a value.
         */
        boolean conversionEnabled;

        /**
         * Null here, as in the other slots, means nothing of this kind is waiting.
         */
        List<ProductInfo> products = null;

        List<PurchaseRecord> purchases = null;

        List<ProductInfo> subscriptionProducts = null;

        List<Subscription> activeSubscriptions = null;

        String rewardList = null;

        String rewardItems = null;

        String referrer = null;

        /**
         * Null until setCampaignId is called; it is written on every call, accepted or not.
         */
        String campaignId;
    }
}
