/*
 * Tests that QuariliaTracker's session monitor reports to whatever delegate init picked. HookApp
 * replaces that delegate with a recording proxy at the moment the monitor registers its receiver.
 * Before each test, the delegate, the monitor's init flag and the prefs cache are cleared by
 * reflection so that init runs in full again. The pause test also reads MobclickAgent.events,
 * counting only the entries added during the activity's run.
 */
package tracker;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import obdeTia.EventSink;

// The tracker's session monitor and its delegate. The app below swaps the delegate that init chose for a recorder at the
// moment the session monitor starts (its registerReceiver), so the recorder sees what the chosen delegate would get.
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsTest.HookApp.class)
public class AnalyticsTest {
    public static final List<String> calls = new ArrayList<>();
    /**
     * Records the method name, followed by the simple class name of the second argument when there
     * are at least two, so m(x, "s") is recorded as "m String". The handler always returns null,
     * so an EventSink method with a primitive return type would throw on unboxing.
     */
    public static final EventSink recorder = (EventSink) Proxy.newProxyInstance(EventSink.class.getClassLoader(), new Class<?>[]{EventSink.class},
            (p, m, a) -> calls.add(m.getName() + (a != null && a.length > 1 ? " " + a[1].getClass().getSimpleName() : "")) ? null : null);

    public static class HookApp extends Application {
        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            // Only a delegate that init has already set is replaced; a receiver registered before
            // that leaves the field null.
            if (get(QuariliaTracker.class, "delegate") != null) set(QuariliaTracker.class, "delegate", recorder);
            return super.registerReceiver(receiver, filter);
        }
    }

    /**
     * Used only on static fields, which get(null) and set(null, value) require.
     */
    public static Object get(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void fresh() {
        set(QuariliaTracker.class, "delegate", null);
        set(zalleVel.SessionMonitor.class, "isInit", false);
        set(util.PrefsUtil.class, "prefs", null);
        // Cleared after the reset but before init, so the calls made by init's first session start
        // are kept.
        calls.clear();
        QuariliaTracker.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstSessionStartReachesTheDelegateChosenAtInit() {
        assertTrue(calls.toString(), calls.contains("resetTimeout"));
    }

    // The active time also goes to logMap under a hidden (so empty) event name, which logMap drops.
    @Test
    public void activeTimeIsReportedAndTheDelegateFlushesOnPause() {
        // The size is taken first, so only events sent while this activity runs are checked.
        int umeng = MobclickAgent.events.size();
        Robolectric.buildActivity(Activity.class).setup().pause();
        List<String> sent = MobclickAgent.events.subList(umeng, MobclickAgent.events.size());
        // An entry made of |{}| followed by digits, such as |{}|42, is the active time sent to
        // Umeng.
        assertTrue(sent.toString(), sent.stream().anyMatch(e -> e.matches("\\|\\{}\\|\\d+")));
        assertTrue(calls.toString(), calls.contains("onPause"));
    }
}
