package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import com.appsflyer.GsonHolder;

import java.util.List;

public abstract class AbstractEventListener implements EventListener {
    protected abstract boolean track(String str, String str2);

    @Override
    public void init() {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void reportError(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), sb.toString());
    }

    @Override
    public boolean setConsent(boolean flag) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), String.valueOf(flag));
    }

    @Override
    public boolean setUserId(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onRewardedVideoAdOpened(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onRewardedVideoAdRewarded(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onRewardedVideoAdClicked(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onRewardedVideoAdClosed(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onInterstitialAdShown(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onInterstitialAdClicked(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onInterstitialAdClosed(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onBannerAdShown(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onBannerAdClicked(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public void onBannerAdClosed(String str) {
        track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean trackInstalls(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean sendEvents(List<PurchaseRecord> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean sendConversions(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean sendLaunchEvents(List<Subscription> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean setAppId(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean trackSession(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean setToken(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean setReferrer(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }
}
