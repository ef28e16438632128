package melnoZa;

import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;

import java.util.List;

public class LoggingQuariLiaDelegate implements EventListener {

    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    @Override
    public void init() {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void reportError(String message) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean setConversionEnabled(boolean consentValue) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + consentValue);
        return false;
    }

    @Override
    public boolean setCampaignId(String userID) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + userID);
        return false;
    }


    @Override
    public void onRewardedVideoAdOpened(String placement) {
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
    public boolean sendProducts(List<ProductInfo> installs) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> events) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> conversions) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> openLinks) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardList(String appId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardStatus(String appId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendRewardItems(String token) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean setReferrer(String referrer) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }
}
