package melnoZa;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.ProductInfo;
import com.appsflyer.Subscription;
import com.appsflyer.ftPDpYt_quarilia_2;

import java.util.List;

public abstract class AbstractEventListener implements EventListener {
    protected abstract boolean track(String str, String str2);

    @Override
    public void logStart() {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
    }

    @Override
    public void logInfo(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), sb.toString());
    }

    @Override
    public boolean setFlag(boolean flag) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), String.valueOf(flag));
    }

    @Override
    public boolean isEnabled(String str) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logSession(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logDebug(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logWarning(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void onRewardedVideoAdClosed(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logPurchase(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void onInterstitialAdClicked(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logAdShown(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public void logAdLoaded(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    @Override
    public void logAdError(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    @Override
    public void logEvent(String str) {
        track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    @Override
    public boolean trackEvents(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean trackAds(List<PurchaseRecord> list) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean trackSessions(List<ProductInfo> list) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean trackInstalls(List<Subscription> list) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), ftPDpYt_quarilia_2.ZalviVan().toJson(list));
    }

    @Override
    public boolean checkKey(String str) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public boolean isSet(String str) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public boolean hasValue(String str) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }

    @Override
    public boolean isValid(String str) {
        return track(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), str);
    }
}
