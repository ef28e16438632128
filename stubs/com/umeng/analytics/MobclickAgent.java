// Stand-in for Umeng analytics' MobclickAgent: each call logs what it got and is kept in events (for tests) as
// "id", "id|label", "id|{map}" or "id|{map}|value"; reportError, onResume and onPause as "error|text", "resume|Class", "pause|Class".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId + "|" + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record(eventId + "|" + map + "|" + value);
    }

    public static void reportError(Context context, String error) {
        record("error|" + error);
    }

    public static void onResume(Context context) {
        record("resume|" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause|" + context.getClass().getSimpleName());
    }

    /**
     * Nothing is sent anywhere, unlike Umeng, which uploads events; each one is only logged at
     * verbose level and appended to events under its lock.
     */
    private static void record(String event) {
        Log.v(TAG, "onEvent " + event);
        synchronized (events) {
            events.add(event);
        }
    }
}
