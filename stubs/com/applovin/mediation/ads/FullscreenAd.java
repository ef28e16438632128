// Stand-in for AppLovin MAX: what the interstitial and the rewarded ad share. An ad loads when asked (onAdLoaded is
// posted to the main looper) and shows at once when shown: displayed, (the rewarded steps), revenue paid, hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.standInNoFill) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId));
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * The placement is ignored here, whereas MAX attaches it to the shown ad.
     */
    public void showAd(String placement) {
        MaxAd ad = new MaxAd(adUnitId);
        if (listener == null) return;
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError("ad not ready"));
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        if (AppLovinSdk.standInClick) listener.onAdClicked(ad);
        played(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        listener.onAdHidden(ad);
    }

    /** The steps between displayed and hidden that only a rewarded ad has. */
    void played(MaxAd ad) {
    }
}
