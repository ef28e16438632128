// Stand-in for the Adjust SDK v4 (attribution and event tracking): onCreate keeps the config and, posted to the main
// looper, hands its attribution listener one organic attribution built from the config; trackEvent records each
// event in trackedEvents (for tests) and logs it; onResume/onPause only log.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final String TAG = "Adjust";
    /** Every event tracked, in order, so a test can read them. */
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(final AdjustConfig adjustConfig) {
        Log.v(TAG, "onCreate " + adjustConfig.appToken + " " + adjustConfig.environment);
        config = adjustConfig;
        attribution = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdjustAttribution a = new AdjustAttribution();
            a.trackerToken = adjustConfig.appToken;
            a.trackerName = "Organic";
            a.network = "Organic";
            attribution = a;
            if (adjustConfig.attributionListener != null) {
                adjustConfig.attributionListener.onAttributionChanged(a);
            }
        });
    }

    /** The attribution once it has been handed to the listener, else null. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /**
     * Returns a fixed string in this stub, unlike Adjust, whose getSdkVersion reports the SDK's
     * own version.
     */
    public static String getSdkVersion() {
        return "android4-stand-in";
    }

    public static void trackEvent(AdjustEvent event) {
        Log.v(TAG, "trackEvent " + event + (config == null ? " (not started)" : ""));
        synchronized (trackedEvents) {
            trackedEvents.add(event);
        }
    }

    public static void onResume() {
        Log.v(TAG, "onResume");
    }

    public static void onPause() {
        Log.v(TAG, "onPause");
    }
}
