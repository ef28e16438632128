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
    public boolean setConsent(boolean consentValue) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + consentValue);
        return false;
    }

    @Override
    public boolean setUserId(String userID) {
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
    public boolean trackInstalls(List<ProductInfo> installs) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendEvents(List<PurchaseRecord> events) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendConversions(List<ProductInfo> conversions) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean sendLaunchEvents(List<Subscription> openLinks) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean setAppId(String appId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean trackSession(String appId) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean setToken(String token) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }

    @Override
    public boolean setReferrer(String referrer) {
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        return false;
    }
}
