/*
 * Implements EventListener by writing one error-level log line per call under the shared TAG, with
 * no other side effect. Every method that returns a boolean returns false. A caller that treats
 * false as a rejection, such as QuariLiaManager, therefore keeps the data pending. Some messages
 * append the argument (the flag, the campaign id or the placement). The banner, send and referrer
 * calls log a fixed message and ignore their arguments.
 */
package melnoZa;

import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public class LoggingQuariLiaDelegate implements EventListener {

    /**
     * The decoder runs once, when the class is initialised, and every log call in this class
     * reuses the result.
     */
    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    @Override
    public void init() {
        // Only logs and sets nothing up, so calling it more than once just adds another log line.
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void reportError(String message) {
        // The message argument is not part of the log line; only the fixed decoded text is
        // written.
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setConversionEnabled(boolean enabled) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + enabled);
        // False tells QuariLiaManager the flag was not accepted, although that manager has already
        // stored the flag before delegating.
        return false;
    }

    @Override
    public boolean setCampaignId(String campaignId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + campaignId);
        return false;
    }


    @Override
    public void onRewardedVideoAdOpened(String placement) {
        // The placement is joined by string concatenation, so a null placement is logged as the
        // text "null" rather than throwing.
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onRewardedVideoAdRewarded(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onRewardedVideoAdClicked(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onRewardedVideoAdClosed(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onInterstitialAdShown(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onInterstitialAdClicked(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onInterstitialAdClosed(String placement) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onBannerAdShown(String placementId) {
        // Unlike the rewarded and interstitial callbacks, the placement id is not included in the
        // message.
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerAdClicked(String placementId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onBannerAdClosed(String placementId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean sendProducts(List<ProductInfo> products) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        // Returning false makes QuariLiaManager keep this list in its pending data so that
        // sendPending can replay it later.
        return false;
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> purchases) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> subscriptionProducts) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> activeSubscriptions) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardList(String rewardList) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardStatus(String status) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardItems(String rewardItems) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean setReferrer(String referrer) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        // Like every send-style method here, this reports a rejection, so the referrer stays
        // pending in QuariLiaManager.
        return false;
    }
}
