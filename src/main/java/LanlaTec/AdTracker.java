/*
 * Turns AppLovin MAX ad callbacks into analytics events. report maps the ad's network name through
 * normalizeNetwork, logs a detailed event through QuariliaTracker.logEvent, and then passes the
 * format, action and mapped network to sendEvent. sendEvent joins format and action into one event
 * name and sends it through the trackInfo call. It then looks up a further tracker class by
 * reflection and invokes a static method on it with the app context, the event name and the
 * network. Each of those two sendEvent steps has its own try block, so a failure in the first
 * still lets the second run; normalizeNetwork and logEvent run outside any try.
 */
package LanlaTec;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tracker.QuariliaTracker;

public class AdTracker {
    /**
     * Log tag, decoded once when the class loads; only the unknown-network message in
     * normalizeNetwork uses it.
     */
    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    // Maps a mediation network name to its reporting name; unknown names are logged and passed through.
    public static String normalizeNetwork(String network) {
        // The branches are checked top to bottom and the first exact, case-sensitive match returns
        // its mapped name. A name that differs only in case falls through to the log at the end.
        // network must be non-null, because network.equals would throw NullPointerException.
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        if (network.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
        // Reached only when no branch matched: the raw name is logged as an error and returned
        // unchanged, so callers still get a usable value for a network that has no mapping.
        Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + network);
        return network;
    }

    /**
     * action and format are passed through unchanged. The display, click and revenue-paid
     * callbacks in RewardedAdWrapper call this, so exceptions from normalizeNetwork or logEvent
     * propagate into those callbacks.
     */
    public static void report(String action, String format, MaxAd ad) {
        // getNetworkName() must return non-null here, since normalizeNetwork calls equals on it.
        String network = normalizeNetwork(ad.getNetworkName());
        // The decoded literals fill fixed slots of logEvent's argument list. The ad unit id goes
        // in twice, once after format and once before network, and ad.getRevenue() supplies the
        // amount.
        QuariliaTracker.logEvent(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), format, ad.getAdUnitId(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), action, ad.getRevenue(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), network, ad.getNetworkPlacement());
        // Runs after logEvent and receives the normalized name, not the raw one.
        sendEvent(format, action, network);
    }

    private static void sendEvent(String format, String action, String network) {
        trackEvent(action, format);
        // The event name is format, then a decoded separator, then action; format F and action A
        // give F + separator + A.
        String event = format + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + action;
        try {
            // Any exception from trackInfo is printed and swallowed, so the reflective step below
            // still runs for the same event.
            com.appsflyer.AdjustTracker.trackInfo(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Optional tracker, resolved by reflection so it may be absent at runtime.
        try {
            // The class and method names are decoded and looked up again on every event. If the
            // class is absent at runtime, ClassNotFoundException is printed and the event simply
            // goes nowhere else.
            Class clazz = Class.forName(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            // The target must be a public method taking (Context, String, String); any other
            // signature ends in NoSuchMethodException.
            Method method = clazz.getMethod(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Context.class, String.class, String.class);
            // The null receiver requires a static method; on an instance method invoke throws
            // NullPointerException, which the last catch handles.
            method.invoke(null, obdeTia.AppContextHolder.getContext(), event, network);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void trackEvent(String action, String format) {
    }
}
