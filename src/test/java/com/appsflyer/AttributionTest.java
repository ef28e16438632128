/*
 * Checks that attribution, Adjust events, the install referrer and connectivity broadcasts travel
 * from their wrappers into prefs, the tracker's recorder, MobclickAgent's event list and the event
 * bus. Every test first resets shared static state in fresh(), then calls the code under test.
 * Callbacks that are posted rather than run directly are flushed by idling the main looper before
 * any assertion.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evraNix.InstallReferrerTracker;
import tracker.AnalyticsTest;
import tracker.QuariliaTracker;

// Attribution and install referrer, reporting through the tracker (its delegate is the recorder of AnalyticsTest,
// put in place so init finds the tracker started). Hidden prefs keys and event names are "" at run time.
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsTest.HookApp.class)
public class AttributionTest {
    /**
     * The Robolectric application that the tracker, the referrer client and the broadcast receiver
     * are all initialised and registered with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        // Resets the static prefs field through AnalyticsTest.set, so no prefs handle left by an
        // earlier test stays in place.
        AnalyticsTest.set(util.PrefsUtil.class, "prefs", null);
        AnalyticsTest.set(QuariliaTracker.class, "delegate", AnalyticsTest.recorder);
        // The recorded calls are cleared after the delegate is swapped in, so each test asserts
        // only on calls made during that test.
        AnalyticsTest.calls.clear();
        obdeTia.AppContextHolder.init(app);
    }

    @Test
    public void adjustEventWithRevenueGoesOutWithTheTokenFromTheMap() {
        // Maps the event name to its Adjust token; trackInfo looks up "purchase" in this map to
        // choose the token it sends.
        AdjustTracker.setParameters(Collections.singletonMap("purchase", "tok-purchase"));
        assertTrue(AdjustTracker.trackInfo("purchase", 4.99, "USD", "order-1"));
        // Adjust keeps every tracked event in a static list across tests, so the last entry is the
        // one this call produced.
        AdjustEvent sent = Adjust.trackedEvents.get(Adjust.trackedEvents.size() - 1);
        assertEquals("tok-purchase", sent.eventToken);
        assertEquals(4.99, sent.revenue, 0);
        assertEquals("order-1", sent.orderId);
    }

    @Test
    public void attributionLandsInPrefsAndAsATrackerEvent() {
        List<String> stored = new ArrayList<>();
        // Reads the stored network at the moment the callback fires, which proves the prefs were
        // written before the listener ran.
        AdjustTracker.setOnAttributionChangedListener(a -> stored.add(AdjustTracker.getStoredNetwork()));
        AdjustTracker.init(app, "app-token");
        // The attribution callback is posted, so nothing reaches the list until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Organic]", stored.toString());
        // The full call list is the failure message, so a miss shows what was recorded instead.
        assertTrue(AnalyticsTest.calls.toString(), AnalyticsTest.calls.contains("enqueue JsonEvent"));
    }

    @Test
    public void referrerIsStoredAndReportedOnce() {
        List<String> got = new ArrayList<>();
        // Sets the referrer string that InstallReferrerClient will hand back once the tracker
        // connects.
        InstallReferrerClient.setReferrer("utm_source=ads&utm_medium=cpc");
        InstallReferrerTracker.getInstance().setCallback(got::add);
        // MobclickAgent.events is static and grows across tests, so the count is taken first and
        // only the difference is checked.
        int umeng = MobclickAgent.events.size();
        InstallReferrerTracker.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=ads&utm_medium=cpc", InstallReferrerTracker.getInstance().getInstallReferrer());
        // Exactly one event per init: the referrer is reported once, not again on each callback.
        assertEquals(1, MobclickAgent.events.size() - umeng);
        assertEquals("[utm_source=ads&utm_medium=cpc]", got.toString());
    }

    // The receiver registers for a hidden (so empty) action: the broadcast carries the action it registered.
    @Test
    public void connectivityBroadcastReachesTheFacadesOnNetworkChanged() {
        List<Object> seen = new ArrayList<>();
        event.EventCenter.getInstance().addListener((key, data) -> seen.add(data), event.EventKey.NETWORK_CHANGED);
        // The receiver registers itself in its constructor, so no reference needs to be kept.
        new com.appsflyer.widget.AppsFlyerNetworkChangedReceiver(app);
        app.sendBroadcast(new android.content.Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        // One broadcast gives exactly one NETWORK_CHANGED dispatch on the bus.
        assertEquals(1, seen.size());
    }
}
