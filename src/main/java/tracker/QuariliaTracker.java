/*
 * Collects analytics calls from the app and hands each one, wrapped in an event object and paired
 * with a decoded key, to one shared event sink held in the static delegate. Every public log
 * method checks that delegate first, since it is null until init assigns it, and drops the event
 * with an error log when it is missing. init also starts a session monitor whose callbacks reset,
 * pause and report durations through that same sink and through MobclickAgent. The login callbacks
 * post work to a handler that normalises a session URL, stores user data in preferences and asks
 * the sink to retry. Foreground changes turn the sink on or off.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import events.BaseEvent;
import events.CountEvent;
import events.JsonEvent;
import events.MapEvent;
import events.NamedEvent;
import events.PairEvent;
import events.SceneEvent;
import events.TextEvent;
import filter.EventFilter;
import session.SessionListener;
import strings.StringDecoder;

public class QuariliaTracker {
    /**
     * Decoded once when the class loads and used as the tag for every log call here.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The single sink shared by all methods. init assigns it only while it is still null, so later
     * init calls keep the first sink; while it is null, log calls drop their events.
     */
    private static obdeTia.EventSink delegate;

    /**
     * 触发appsflyer埋点
     *
     * @param event 事件名
     */
    private static void trackEvent(String event) {
        // Any exception from the tracker call is caught and printed, so a failure there never
        // stops the caller's own logging.
        try {
            com.appsflyer.AdjustTracker.trackInfo(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Application application) {
        init(application, StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application application, String sdk) {
        // Runs before the null check, so every init call refreshes the stored application context,
        // even a repeat call that returns early.
        obdeTia.AppContextHolder.init(application);
        if (delegate != null) {
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Records the time, in milliseconds, of each init that finds no sink yet.
        util.PrefsUtil.putLong(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
        try {
            // A name equal to the decoded value gives an EventQueue; any other value gives a
            // PeriodicEventQueue.
            if (TextUtils.equals(sdk, StringDecoder.decode(new byte[]{}, ""))) {
                delegate = new obdeTia.EventQueue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + sdk);
            } else {
                delegate = new obdeTia.PeriodicEventQueue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + sdk);
            }
        } catch (Exception e) {
        }
        try {
            // The listener reads delegate when each callback fires, not when it is registered, so
            // it uses whatever sink exists at that moment.
            zalleVel.SessionMonitor monitor = new zalleVel.SessionMonitor();
            monitor.start(application, new SessionListener() {
                @Override
                public void onSessionStarted() {
                    // Guarded because queue construction above may have failed and left delegate
                    // null.
                    if (delegate != null) {
                        delegate.resetTimeout();
                    }
                }

                // Ending a session pauses the sink through the private onPause below.
                @Override
                public void onSessionEnded() {
                    //会话结束
                    onPause();
                }

                @Override
                public void onPageTime(String sessionId, long sessionBase, String page, long pageStart, long duration) {

                }

                // Reports each active period three ways: a MobclickAgent value event, a plain
                // MobclickAgent event, and a map event holding a JSON object.
                @Override
                public void onActiveTime(String sessionId, long sessionBase, long from, long duration) {
                    try {
                        // The cast to int wraps for durations of 2147483648 ms or more; for
                        // example 2147483648 becomes -2147483648.
                        MobclickAgent.onEventValue(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), (int) duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        MobclickAgent.onEvent(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, Object> map = new HashMap<>();
                        JSONObject o = new JSONObject();
                        o.put(StringDecoder.decode(new byte[]{}, ""), sessionId);
                        o.put(StringDecoder.decode(new byte[]{}, ""), sessionBase);
                        o.put(StringDecoder.decode(new byte[]{}, ""), from);
                        // Stored in seconds as a double, so 1500 ms becomes 1.5.
                        o.put(StringDecoder.decode(new byte[]{}, ""), duration / 1000D);
                        map.put(StringDecoder.decode(new byte[]{}, ""), o);
                        // Sent with flushNow true and filterRepeats false, so every report leaves
                        // at once and EventFilter never suppresses it.
                        logMap(StringDecoder.decode(new byte[]{}, ""), map, true, false);
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + duration / 1000D);
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onSessionTime(String sessionId, long sessionBase, long duration) {
                    try {
                        // Same int cast as the active-time report, so very long sessions wrap the
                        // same way.
                        MobclickAgent.onEventValue(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), (int) duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }
            });
        } catch (Exception e) {
        }

        try {
            // The double-brace form builds an anonymous HashMap subclass holding two decoded
            // entries.
            Map<String, Object> params = new HashMap<String, Object>() {{
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }};
            // Queued without an immediate flush and without the repeat filter.
            logMap(StringDecoder.decode(new byte[]{}, ""), params, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A map event with null params, flushed immediately.
        logMap(StringDecoder.decode(new byte[]{}, ""), null, true, false);
        try {
            MobclickAgent.onEvent(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""));
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String eventGroupId,
                                String eventId,
                                String userId,
                                String sceneId,
                                String sessionId,
                                double sceneEps) {
        // Passes null for abtest, pageId, loadtest and loaderId.
        logEvent(eventGroupId, eventId, userId, sceneId, sessionId, sceneEps, null, null, null, null);
    }

    public static void logEvent(String eventGroupId,
                                String eventId,
                                String userId,
                                String sceneId,
                                String sessionId,
                                float sceneEps) {
        // The float widens to double in the call below, so 0.1f arrives as 0.10000000149011612.
        logEvent(eventGroupId, eventId, userId, sceneId, sessionId, sceneEps, null, null, null, null);
    }

    public static void logEvent(String eventGroupId,
                                String eventId,
                                String userId,
                                String sceneId,
                                String sessionId,
                                double sceneEps,
                                String abtest,
                                String pageId,
                                String loadtest,
                                String loaderId) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventGroupId
                + StringDecoder.decode(new byte[]{}, "") + eventId
                + StringDecoder.decode(new byte[]{}, "") + sessionId
                + StringDecoder.decode(new byte[]{}, "") + sceneEps);
        // The two-argument dispatch flushes immediately, so scene events never wait in the queue.
        dispatch(StringDecoder.decode(new byte[]{}, ""), new SceneEvent(eventGroupId,
                eventId,
                userId,
                sceneId,
                sessionId,
                sceneEps,
                abtest,
                pageId,
                loadtest,
                loaderId));
    }

    public static void logEvent(String eventGroupId,
                                String eventId,
                                String userId,
                                String sceneId,
                                String sessionId,
                                double sceneEps,
                                String abtest,
                                String pageId,
                                String loadtest,
                                String loaderId,
                                String extra,
                                String ex) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventGroupId
                + StringDecoder.decode(new byte[]{}, "") + eventId
                + StringDecoder.decode(new byte[]{}, "") + sessionId
                + StringDecoder.decode(new byte[]{}, "") + sceneEps
                + StringDecoder.decode(new byte[]{}, "") + abtest
                + StringDecoder.decode(new byte[]{}, "") + extra);
        // Also flushed immediately; extra and ex are the only additions over the ten-argument
        // form.
        dispatch(StringDecoder.decode(new byte[]{}, ""), new SceneEvent(eventGroupId,
                eventId,
                userId,
                sceneId,
                sessionId,
                sceneEps,
                abtest,
                pageId,
                loadtest,
                loaderId,
                extra,
                ex));
    }

    public static void logCount(String eventName, int count) {
        // Public overloads without a flag default to a delayed flush, unlike the private
        // two-argument dispatch.
        logCount(eventName, count, false);
    }

    /**
     * @param eventName 事件名
     */
    public static void logCount(String eventName, int count, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Logged before the empty check, so empty names show in the verbose log but are never
        // queued.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        if (TextUtils.isEmpty(eventName)) return;
        dispatch(StringDecoder.decode(new byte[]{}, ""), new CountEvent(eventName, count), flushNow);

        // Every non-empty count event is also sent to the tracker, after it has been queued.
        trackEvent(eventName);
    }

    public static void logText(String eventName, String text) {
        logText(eventName, text, false);
    }

    public static void logText(String eventName, String text, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        if (TextUtils.isEmpty(eventName)) return;
        dispatch(StringDecoder.decode(new byte[]{}, ""), new TextEvent(eventName, text), flushNow);
        if (eventName.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
            trackEvent(eventName);
        }
    }

    public static void logMap(String eventName, Map<String, Object> params) {
        // Chains to a delayed flush with the repeat filter on.
        logMap(eventName, params, false);
    }

    /**
     * @param eventName         事件名
     * @param params            事件参数
     */
    public static void logMap(String eventName, Map<String, Object> params, boolean flushNow) {
        logMap(eventName, params, flushNow, true);
    }

    /**
     * @param eventName         事件名
     * @param params            事件参数
     */
    public static void logMap(String eventName, Map<String, Object> params, boolean flushNow, boolean filterRepeats) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(eventName)) return;
        // With filterRepeats false the && short-circuits, so EventFilter is not consulted at all
        // for that call.
        if (filterRepeats && !EventFilter.getInstance().allowMap(eventName, params)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new MapEvent(eventName, params), flushNow);
    }

    public static void logJson(String eventName, JSONObject params) {
        logJson(eventName, params, false);
    }

    /**
     * Unlike the other log methods, no empty-name check is made, so null or empty names reach
     * JsonEvent.
     */
    public static void logJson(String eventName, JSONObject json, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        dispatch(StringDecoder.decode(new byte[]{}, ""), new JsonEvent(eventName, json), flushNow);
    }

    public static void logPair(String eventName, String key) {
        logPair(eventName, key, false);
    }

    public static void logPair(String eventName, String key, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(eventName)) return;
        // Pair events always pass through the filter; there is no flag to bypass it.
        if (!EventFilter.getInstance().allowPair(eventName, key)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new PairEvent(eventName, key), flushNow);
    }

    public static void logJsonText(String event, String text) {
        logJsonText(event, text, false);
    }

    public static void logJsonText(String eventName, String text, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Invalid JSON prints a stack trace and drops the event; valid text goes through
            // logJson, which checks delegate again.
            logJson(eventName, new JSONObject(text), flushNow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventName 事件名
     */
    public static void logNamed(String eventName, String path) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        if (TextUtils.isEmpty(eventName)) return;
        // Named events always flush immediately; there is no overload that delays them.
        dispatch(StringDecoder.decode(new byte[]{}, ""), new NamedEvent(eventName, path), true);
    }

    private static void dispatch(String key, BaseEvent event) {
        // Defaults to an immediate flush; only the scene events use this form.
        dispatch(key, event, true);
    }

    /**
     * Checks delegate again so that every private caller is covered; the key and flag go unchanged
     * to enqueue.
     */
    private static void dispatch(String key, BaseEvent event, boolean flushNow) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        delegate.enqueue(key, event, flushNow);
    }

    public static void flush() {
        // Returns silently without a sink, logging no error, unlike the log methods.
        if (delegate == null) {
            return;
        }
        delegate.flush();
    }

    /**
     * 用户登录回调
     */
    public static void onLoginSuccess(final String userId, final String sessionUrl) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Both values are checked on the calling thread; the posted work depends on sessionUrl
        // being non-empty for charAt.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(sessionUrl)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The URL handling, preference writes and retry run later on the handler's thread, not on
        // the caller's.
        obdeTia.AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + userId + StringDecoder.decode(new byte[]{}, "") + sessionUrl);
                String realSessionUrl = sessionUrl;
                // Removes one trailing slash only: "a/b/" becomes "a/b", but "a//" becomes "a/".
                if (sessionUrl.charAt(sessionUrl.length() - 1) == '/') {
                    realSessionUrl = realSessionUrl.substring(0, realSessionUrl.length() - 1);
                }
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), realSessionUrl);
                // String.replace changes every occurrence of the decoded substring, not only the
                // first.
                String payUrl = realSessionUrl.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + payUrl);
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), userId);
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), payUrl);
                // Called last, after all the preference writes.
                delegate.retryNow();
            }
        });
    }

    public static void onUserLogin(final long userId, final String token, final String sessionUrl) {
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // A user id of zero or below is rejected along with an empty token or session URL.
        if (userId <= 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(sessionUrl)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        obdeTia.AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + userId + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, "") + sessionUrl);
                String realSessionUrl = sessionUrl;
                if (sessionUrl.charAt(sessionUrl.length() - 1) == '/') {
                    realSessionUrl = realSessionUrl.substring(0, realSessionUrl.length() - 1);
                }
                // The first replace deletes every occurrence of one decoded substring; the second
                // then swaps another for a decoded replacement, and this order decides which text
                // the second one sees.
                realSessionUrl = realSessionUrl.replace(StringDecoder.decode(new byte[]{}, ""), "");
                realSessionUrl = realSessionUrl.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + realSessionUrl);
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), realSessionUrl);
                // The id is stored both as a long and, on the next line, as its decimal string, so
                // 42 is also written as "42".
                util.PrefsUtil.putLong(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), userId);
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), userId + "");
                util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), token);
                delegate.retryNow();
            }
        });
    }

    /**
     * Does nothing and creates no sink, so an app that calls only this form has every event
     * dropped.
     */
    public static void init() {
        //doNothing
    }

    /**
     * The flag is ignored.
     */
    public static void setLogDebug(boolean b) {
        //doNothing
    }


    /**
     * App前后台切换回调
     */
    public static void onForegroundChanged(boolean isForeground) {
        // Logged before the null check, so the state shows in the log even when no sink exists.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + isForeground);
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The foreground flag goes straight through as the sink's enabled state.
        delegate.setEnabled(isForeground);
    }

    private static void onResume() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Forwards to the sink only when one exists, and logs no error when it is missing.
        if (delegate != null)
            delegate.onResume();
    }

    /**
     * Reached from the session monitor's onSessionEnded callback.
     */
    private static void onPause() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (delegate == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        delegate.onPause();
    }
}
