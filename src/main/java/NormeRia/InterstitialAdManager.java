/*
 * Manages one shared interstitial ad. Callers set the ad unit id and an optional listener, then
 * call load with an Activity, which creates the ad wrapper and requests the first ad. The wrapper
 * callbacks pass each event to the listener, tagged with the last shown placement. They also
 * reload the next ad as soon as one is closed, and retry failed loads or displays after delays
 * that grow with each failure.
 */
package NormeRia;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

public class InterstitialAdManager {

    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * The singleton is created eagerly. The private constructor makes getInstance the only way to
     * reach it.
     */
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    private LanlaTec.InterstitialAdWrapper interstitialAd;
    /**
     * Holds epoch milliseconds from updateLastDisplayTime, and stays 0 until an ad has been shown
     * or closed.
     */
    private long lastDisplayTime = 0;
    private ads.AdListener listener = null;
    private String adUnitId = "";
    /**
     * Exponent for the next retry delay. Any successful load, display or close resets it to 0.
     */
    private int retryAttempt = 0;
    /**
     * This field is static and is set only in showInterstitialAd. Every callback, including load
     * events for the next ad, therefore reports the most recently shown placement, or an empty
     * string before the first show.
     */
    public static String currentPlacement = "";

    private InterstitialAdManager() {

    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public InterstitialAdManager load(Activity activity) {
        // setAdUnitId must run before load. An id that fails either check logs an error and leaves
        // any earlier ad wrapper untouched.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(adUnitId, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        interstitialAd = new LanlaTec.InterstitialAdWrapper(adUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(currentPlacement);
                resetRetryAttempt();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                Log.e(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                if (listener != null) listener.onAdLoadFailed(currentPlacement);
                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(currentPlacement);
                updateLastDisplayTime();
                resetRetryAttempt();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                resetRetryAttempt();
                // The next ad starts loading right away so that one can be ready for the following
                // placement. The time is recorded on close as well as on display.
                if (interstitialAd != null) interstitialAd.loadAd();
                if (listener != null) listener.onAdHidden(currentPlacement);
                updateLastDisplayTime();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(currentPlacement);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError adError) {
                Log.e(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + adError.getAdLoadFailureInfo());
                // A display failure only triggers a delayed reload, whereas a load failure is also
                // reported to the listener.
                scheduleRetry();

            }
        });
        interstitialAd.loadAd();

        return this;
    }

    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) return false;
        if (interstitialAd.isReady()) return true;

        return false;
    }

    public void showInterstitialAd(String placement) {
        if (hasInterstitialAd(placement)) {
            currentPlacement = placement;
            interstitialAd.showAd(placement);
        }
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public void updateLastDisplayTime() {
        this.lastDisplayTime = new Date().getTime();
    }

    public InterstitialAdManager setListener(ads.AdListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    private void scheduleRetry() {
        // Reload after a delay of 2^retryAttempt milliseconds, with the exponent capped at 9

        retryAttempt = retryAttempt > 9 ? 9 : retryAttempt;
        // Delays run 1, 2, 4 up to 512 ms. For example, the fourth failure in a row has
        // retryAttempt 3 and waits 8 ms. From the eleventh failure on, the count is clamped back
        // to 9, so the wait stays at 512 ms.
        int delayMillis = (int) Math.pow(2, retryAttempt);

        obdeTia.AppContextHolder.getHandler().postDelayed(loadAdRunnable, delayMillis);
        retryAttempt++;
    }

    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

    /**
     * One instance is posted for every retry, and it does nothing if load has never created the
     * ad.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) interstitialAd.loadAd();
        }
    };

}
