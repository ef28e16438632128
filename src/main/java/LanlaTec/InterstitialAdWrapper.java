/*
 * Wraps one AppLovin MAX interstitial. The constructor creates the ad and installs inner listeners
 * that pass every event on to the caller's MaxAdListener and MaxAdRevenueListener, when set.
 * Displays, clicks and paid revenue are also reported to AdTracker. The caller's listeners can be
 * set or replaced at any time; events that come earlier skip the caller but are still reported.
 * isReady, loadAd and showAd go straight through to the MAX ad.
 */
package LanlaTec;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public  class InterstitialAdWrapper {
    private MaxInterstitialAd interstitialAd;
    /**
     * Read on each event, so a listener set later applies from the next event on; while it is null
     * the caller hears nothing.
     */
    private MaxAdListener adListener;
    /**
     * Same rule as adListener, for paid-revenue events only.
     */
    private MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(final String adUnitId, final Activity activity)
    {
        interstitialAd = new MaxInterstitialAd( adUnitId, activity);
        // The inner listener is installed once here and never replaced, so the AdTracker reports
        // happen whatever the caller sets.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if(adListener != null)
                    adListener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdDisplayed(ad);

                // The caller hears the display first, then AdTracker gets a report with two hidden
                // names and the ad.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdHidden(ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdClicked(ad);

                // Same order as on display: caller first, then the AdTracker report.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if(adListener != null)
                    adListener.onAdDisplayFailed(ad, error);
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if(revenueListener != null)
                    revenueListener.onAdRevenuePaid(ad);

                // Revenue is reported to AdTracker after the caller's revenue listener, if any,
                // has run.
                AdTracker.report(Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, ""), ad);
            }
        });
    }

    public boolean isReady()
    {
        return interstitialAd.isReady();
    }

    public void loadAd()
    {
        interstitialAd.loadAd();
    }

    public void showAd()
    {
        interstitialAd.showAd();
    }

    /**
     * Shows with a placement name attached; the no-argument form sends none.
     */
    public void showAd(String placement)
    {
        interstitialAd.showAd(placement);
    }

    public void setListener(MaxAdListener listener)
    {
        this.adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener)
    {
        this.revenueListener = listener;
    }
}
