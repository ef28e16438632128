package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import com.appsflyer.ftPDpYt_quarilia_2;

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
    public boolean setConversionEnabled(boolean flag) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), String.valueOf(flag));
    }

    @Override
    public boolean setCampaignId(String str) {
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
    public boolean sendProducts(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean sendPurchases(List<PurchaseRecord> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean sendSubscriptionProducts(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean sendActiveSubscriptions(List<Subscription> list) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean sendRewardList(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean sendRewardStatus(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean sendRewardItems(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }

    @Override
    public boolean setReferrer(String str) {
        return track(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), str);
    }
}
