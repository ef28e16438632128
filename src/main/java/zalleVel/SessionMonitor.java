/*
 * Tracks app usage sessions from Activity lifecycle callbacks and a repeating report run on
 * AppContextHolder's Handler, and passes page times, active time and session times to a
 * SessionListener. start must run first, and only once per process: it fixes the clock base,
 * registers a broadcast receiver and the lifecycle callbacks, opens the first session and posts
 * the periodic report. Resumes record per-class start times and may mint a new session id after
 * more than 30 seconds away or 40 seconds without a report. Pauses report the page's visible time
 * and the active time since the last report. The last started activity stopping ends the session.
 * All of this state is plain fields shared by the callbacks, the receiver and the runnable, with
 * no locking.
 */
package zalleVel;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import session.SessionListener;
import tracker.QuariliaTracker;
import obdeTia.AppContextHolder;
import util.PrefsUtil;

public class SessionMonitor {

    private ActionReceiver receiver;
    private SessionListener listener;
    private Activity currentActivity;
    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    private boolean debug = false;

    /**
     * True while a session stretch is open. Only endSession and the receiver's second action set
     * it false. Once it is false the report runnable stops rescheduling itself.
     */
    private boolean sessionActive = true;
    /**
     * Read only by beginSession: true mints a fresh sessionId and sessionBase, false keeps them.
     * It starts true so the first session gets an id. Every resume resets it to false and sets it
     * true again only after more than 30 seconds away. checkSessionTimeout also sets it true.
     */
    private boolean newSession = true;
    private boolean reportPending = false;
    private boolean trackingEnabled = false;

    //最后一次开始会话的时间
    private long sessionStartTime = 0;
    private long elapsedBase = SystemClock.elapsedRealtime();
    private long wallBase = System.currentTimeMillis();
    /**
     * Static, so it guards every instance: after one start has completed, a start on any
     * SessionMonitor only logs and returns. It is set at the very end of start.
     */
    private static boolean isInit = false;
    /** 维护运行中的Activity */
    private List<Activity> activities = null;
    /**
     * Activities started and not yet stopped. When a stop brings it to zero the session ends.
     * onActivityResumed clamps a negative count back to 0.
     */
    private int startedCount = 0;
    private String sessionId = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * Start time of the session that sessionId names. Unlike sessionStartTime, it is kept when a
     * resume within 30 seconds reopens the same session.
     */
    private long sessionBase = 0;
    private final Random random = new Random();
    private long lastReportTime = 0;
    /**
     * Sets both the report period (30 s) and, with 10 added, the gap that checkSessionTimeout
     * treats as a new session (40 s).
     */
    private long intervalSeconds = 30;
    /**
     * Resume time per activity class name. recordPage removes the entry on pause, so two live
     * instances of one class share a single entry.
     */
    private final Map<String, Long> resumeTimes = new LinkedHashMap<String, Long>();
    /**
     * Fires once per reporting period. It returns without rescheduling when the session is
     * inactive, and the next beginSession posts it again.
     */
    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!sessionActive) {
                return;
            }
            reportDuration();
        }
    };

    public void start(Context context, SessionListener listener) {
        if (isInit) {
            Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Refreshes the clock base so the first sessionStartTime and sessionId are measured from
        // this call.
        recordBaseTimes();

        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        // Registered without a Handler, so onReceive runs on the main thread, the same thread as
        // the lifecycle callbacks.
        context.getApplicationContext().registerReceiver(receiver, filter);
        Application application = (Application) context.getApplicationContext();
        //checkDebuggable
        debug = isDebug(context);
        if (activities != null) {
            activities.clear();
        }
        activities = new LinkedList<Activity>();
        // Must be set before startNewSession, or that method's null check would skip the first
        // onSessionStarted.
        this.listener = listener;
        // Session start
        startNewSession();
        registerLifecycle(application);
        // beginSession has already posted the runnable once, and this second post does not remove
        // it. The first run's scheduleReport removes every pending copy before posting the next,
        // so only one report chain continues.
        AppContextHolder.getHandler().postDelayed(reportRunnable,
                intervalSeconds * 1000);
        isInit = true;
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        if (debug) {
                            logDebug(
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                                    + activity.getComponentName().getClassName());
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (debug) {
                            logDebug(
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                                    + activity.getComponentName().getClassName());
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // The listener call, the log and the preference write share one try, so a
                        // failure skips the rest of this block but never the page accounting
                        // below.
                        try {
                            if (listener != null) {
                                listener.onActivityPaused(activity);
                            }
                            Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                            // Remember when the app was last paused
                            PrefsUtil.putLong(AppContextHolder
                                            .getContext(),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                    System.currentTimeMillis());
                        } catch (Exception e) {
                        }

                        final String className = activity.getComponentName().getClassName();
                        logDebug(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + className);
                        // Reports this page's time and then the active time since the last report.
                        // This happens on every pause, including switches between the app's own
                        // activities.
                        recordPage(className);
                        // onSessionEnded fires on every pause. The session stretch itself is
                        // closed only by endSession, when the last started activity stops.
                        if (listener != null) {
                            listener.onSessionEnded();
                        }
                    }

                    @Override
                    public void onActivityResumed(final Activity activity) {
                        try {
                            if (listener != null) {
                                listener.onActivityResumed(activity);
                            }
                            Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                            // On the first resume nothing is stored, so the default 0 makes
                            // pastTime roughly the whole current wall time, far over 30000, and a
                            // new session id follows.
                            long lastPauseTime = PrefsUtil.getLong(AppContextHolder.getContext(),
                                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), 0L);
                            long pastTime = System.currentTimeMillis() - lastPauseTime;
                            Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + pastTime);

                            // Reset on every resume. A 45000 ms gap makes the next beginSession
                            // mint a new id; a 12000 ms gap keeps the current one.
                            newSession = false;
                            // Away for more than 30 seconds: start a new session
                            if (pastTime > 30000) {
                                QuariliaTracker.logMap(
                                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                                        , null, true, false);
                                PrefsUtil.putLong(AppContextHolder
                                                .getContext(),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                        System.currentTimeMillis());
                                try {
                                    MobclickAgent.onEvent(
                                            AppContextHolder.getContext(),
                                            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                                    Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Set only after the tracker call and the preference write have
                                // succeeded. If either throws, the outer catch leaves newSession
                                // false.
                                newSession = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final String className = activity.getComponentName().getClassName();
                        logDebug(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + className);
                        // Stored as now(), so the page duration computed on pause is not shifted
                        // by wall-clock changes.
                        resumeTimes.put(className, now());

                        // A session closed by the last stop or by the receiver reopens here.
                        // Whether it keeps its id depends on the newSession value set just above.
                        if (!sessionActive) {
                            startNewSession();
                        }
                        // After a reopen, lastReportTime is fresh and this does nothing. It
                        // matters when the session stayed open but no report ran for over 40
                        // seconds: Handler delays count uptime, which pauses in deep sleep, while
                        // now() keeps counting.
                        checkSessionTimeout();
                        if (startedCount < 0) {
                            startedCount = 0;
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        if (debug) {
                            logDebug(
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                                    +    activity.getComponentName().getClassName());
                        }
                        startedCount++;
                    }

                    @Override
                    public void onActivityStopped(final Activity activity) {
                        if (debug) {
                            logDebug(
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                                    +  activity.getComponentName().getClassName());
                        }
                        // Android starts the next activity before stopping the previous one, so
                        // the count reaches zero only when the app's last visible activity stops.
                        // For example, A started gives 1, B started gives 2, and A stopped gives
                        // 1.
                        startedCount--;
                        if (startedCount == 0) {
                            endSession(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                        }
                    }
                });

    }

    /**
     * 是否在调试模式
     */
    private boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void logDebug(String message) {
        if (!debug) {
            return;
        }
        Log.v(TAG, message);
    }

    private Activity currentActivity() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    private boolean removeActivity(Activity activity) {
        if (activities == null || activities.size() <= 0) {
            return false;
        }
        return activities.remove(activity);
    }

    private void recordBaseTimes() {
        elapsedBase = SystemClock.elapsedRealtime();
        wallBase = System.currentTimeMillis();
    }

    /**
     * The wall time is read once and then advanced by elapsedRealtime, which counts deep sleep and
     * ignores later clock changes. Base wall 1,000,000, base elapsed 500 and elapsed now 2,500
     * give 1,002,000.
     */
    private long now() {
        return wallBase + (SystemClock.elapsedRealtime() - elapsedBase);
    }

    private void startNewSession() {
        logDebug(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + sessionStartTime);
        if (listener != null) {
            listener.onSessionStarted();
        }
        beginSession();
    }

    private void beginSession() {
        sessionStartTime = now();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (newSession) {
            // The start time followed by a random 0 to 999 with no padding: start 5000 and draw 42
            // give "500042".
            sessionId = String.valueOf(sessionStartTime) + random.nextInt(1000);
            sessionBase = sessionStartTime;
        }
        // The first active-time slice of this stretch therefore starts at the stretch's start.
        lastReportTime = sessionStartTime;
        sessionActive = true;
        scheduleReport();
    }

    private void checkSessionTimeout() {
        long interval = now() - lastReportTime;
        // (30 + 10) * 1000 = 40000 ms, one reporting period plus 10 seconds.
        long timeout = (intervalSeconds + 10) * 1000;
        if (interval > timeout) {
            newSession = true;
            beginSession();
        }
    }


    private void endSession(String className) {
        if (!sessionActive) {
            return;
        }

        long endTimestamp = now();
        long sessionDuration;
        if (listener != null) {
            // Measured from sessionStartTime, the start of this open stretch. The base passed
            // along is sessionBase, which is earlier when the session was reopened within 30
            // seconds.
            sessionDuration = endTimestamp - sessionStartTime;
            logDebug(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + className +
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + sessionDuration);

            listener.onSessionTime(sessionId, sessionBase, sessionDuration);
        }
        // Cleared even without a listener, so a later stop or receiver action does not report this
        // stretch again.
        sessionActive = false;
    }

    private void recordPage(String className) {
        try {
            if (!TextUtils.isEmpty(className)) {
                // With no recorded resume, unboxing the missing entry throws NullPointerException.
                // The catch swallows it, so no page time is sent, but the duration below is still
                // reported.
                long pageStart = resumeTimes.remove(className);
                long pageEnd = now();
                long pageDuration = pageEnd - pageStart;

                if (listener != null) {
                    reportPage(sessionId, sessionBase, className, pageStart, pageDuration);
                }
            }
        } catch (Exception ex) {
        }

        reportDuration();

    }

    private void reportPage(String sessionId, long sessionBase, String pageName,
                            long pageStartTs, long pageDuration) {
        // Page times of an inactive session are dropped. This method relies on its caller's null
        // check of listener.
        if (!sessionActive) {
            return;
        }
        listener.onPageTime(sessionId, sessionBase, pageName,
                pageStartTs, pageDuration);
    }

    private void reportDuration() {
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        try {
            long now = now();
            if (listener != null) {
                // Slices follow each other without overlap: lastReportTime 10,000 and now 40,000
                // report 30,000 ms from 10,000, and the next slice starts at 40,000. Without a
                // listener, lastReportTime does not move.
                long duration = now - lastReportTime;
                listener.onActiveTime(sessionId, sessionBase, lastReportTime, duration);
                lastReportTime = now;
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG,
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Rescheduled even after an exception, so one failed report does not stop the chain.
        scheduleReport();
    }

    private void scheduleReport() {
        try {
            // Removing first keeps the posts made here to a single pending run. A failing handler
            // lookup is ignored and leaves nothing scheduled.
            AppContextHolder.getHandler().removeCallbacks(reportRunnable);
        } catch (Exception e) {
        }
        try {
            AppContextHolder.getHandler().postDelayed(reportRunnable,
                    intervalSeconds * 1000);
        } catch (Exception e) {
        }
    }

    private void initApplication(Application application) {

    }

    private class ActionReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            }
            else if (Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                // Flushes active time only while a stretch is open, then closes the stretch
                // without onSessionTime. A later endSession finds it inactive and reports nothing
                // more, and the next resume reopens the session.
                if (sessionActive) {
                    reportDuration();
                }
                sessionActive = false;
            } else if (Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "").equals(action)) {

            }
        }
    }
}
