/*
 * Funnels every EventListener callback into one abstract track(method, data) hook, so a subclass
 * only has to send a name and a string payload. Each override gets its method name from
 * StringDecoder.decode and turns its arguments into one string. Booleans and messages go through
 * String.valueOf, lists of AppsFlyer product, purchase and subscription records become JSON
 * through the instance from GsonHolder, and plain strings pass unchanged. Boolean callbacks return
 * what track returns, and void callbacks drop it.
 */
package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import com.appsflyer.GsonHolder;

import java.util.List;

public abstract class AbstractEventListener implements EventListener {
    /**
     * This is the only method a subclass must write; its return value is handed back unchanged by
     * every boolean callback, so the subclass alone decides what counts as success.
     */
    protected abstract boolean track(String method, String data);

    @Override
    public void init() {
        // init passes decoded text for both the method and the data, so no caller input reaches
        // track here.
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void reportError(String message) {
        // String.valueOf turns a null message into the text "null", so track never gets a null
        // from this callback.
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), String.valueOf(message));
    }

    @Override
    public boolean setConversionEnabled(boolean enabled) {
        // The flag reaches track as the text "true" or "false".
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), String.valueOf(enabled));
    }

    @Override
    public boolean setCampaignId(String campaignId) {
        // campaignId is sent as it is, so a null here reaches track as null, unlike reportError.
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), campaignId);
    }

    @Override
    public void onRewardedVideoAdOpened(String placement) {
        // The ad callbacks below all send their placement string unchanged and ignore track's
        // result.
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onRewardedVideoAdRewarded(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onRewardedVideoAdClicked(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onRewardedVideoAdClosed(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onInterstitialAdShown(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onInterstitialAdClicked(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onInterstitialAdClosed(String placement) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public void onBannerAdShown(String placementId) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placementId);
    }

    @Override
    public void onBannerAdClicked(String placementId) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placementId);
    }

    @Override
    public void onBannerAdClosed(String placementId) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), placementId);
    }

    @Override
    public boolean sendProducts(List<ProductInfo> products) {
        // The whole list is serialized in one call, so track gets a single JSON string, not one
        // call per product.
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(products));
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> purchases) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(purchases));
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> subscriptionProducts) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(subscriptionProducts));
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> activeSubscriptions) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(activeSubscriptions));
    }

    @Override
    public boolean sendRewardList(String rewardList) {
        // Reward data comes in already as strings and is forwarded without parsing, so callers
        // must format it themselves.
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), rewardList);
    }

    @Override
    public boolean sendRewardStatus(String status) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), status);
    }

    @Override
    public boolean sendRewardItems(String rewardItems) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), rewardItems);
    }

    @Override
    public boolean setReferrer(String referrer) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), referrer);
    }
}
