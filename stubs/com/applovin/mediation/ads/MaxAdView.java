// Stand-in for AppLovin MAX: the banner view, a plain FrameLayout. loadAd posts onAdLoaded (then revenue paid) to the
// main looper; MAX does not report displayed/hidden for banners. A click on the view reports onAdClicked.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AppLovinSdk.standInNoFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /** The stand-in keeps its one loaded ad: refresh starts and stops nothing. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    /**
     * Only drops the listeners, so a load that is already posted reports nothing; the real MAX
     * destroy also releases the loaded ad.
     */
    public void destroy() {
        listener = null;
        revenueListener = null;
    }

    @Override
    public boolean performClick() {
        if (listener != null) listener.onAdClicked(new MaxAd(adUnitId));
        return super.performClick();
    }
}
