/*
 * Forwards event counts, valued events, errors and activity resume and pause calls to Umeng's
 * MobclickAgent, and adds two features of its own. A range check uploads a valued event only when
 * it falls inside (0, max), and logs it otherwise. A timer map keyed by event id gets a start time
 * from startTimer. endTimer reads and removes that time, reports the elapsed milliseconds as a
 * valued event under the same id, and returns them, with both timer methods locking the shared
 * static map.
 */
package ValriVo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper for Umeng analytics
 */
public class AnalyticsHelper {

    public static void onEvent(Context context, String event, String eventId) {
        MobclickAgent.onEvent(context, event, eventId);
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        MobclickAgent.onEvent(context, event, params);
    }

    public static void onEventValue(Context context, String id, Map<String, String> params, int value) {
        MobclickAgent.onEventValue(context, id, params, value);
    }

    /**
     * 上传数值型统计，仅当 value 在 (0, max) 范围内时上传，否则记录错误日志。
     * @param max value 的上限（不含）
     */
    public static void onEventValueInRange(Context context, String id, Map<String, String> params, int value, int max) {
        // Both bounds are exclusive: with max 100, the values 0 and 100 are only logged, while 99
        // is uploaded.
        if (value > 0 && value < max) {
            onEventValue(context, id, params, value);
        } else {
            Log.e(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + id
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + value);
        }
    }

    public static void reportError(String error) {
        // Takes the context from the holder, so callers need not pass one.
        MobclickAgent.reportError(obdeTia.AppContextHolder.getContext(), error);
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * Shared by every caller across threads; starting the same id twice keeps only the later time.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    /**
     * 开始计时
     * @param id
     */
    public static void startTimer(Context context, String id) {
        synchronized (startTimes) {
            startTimes.put(id, System.currentTimeMillis());
        }
    }

    /**
     * 结束计时
     * @param id
     * @return millis 耗时，毫秒
     */
    public static long endTimer(Context context, String id) {
        // 2147483 seconds times 1000 is 2147483000 ms, just under Integer.MAX_VALUE, so any int
        // duration passes the seconds check.
        return endTimer(context, id, 2147483);
    }

    /**
     * 结束计时，耗时（秒）小于 inRange 时上报
     * @param inRange 上报的耗时上限，秒
     */
    public static long endTimer(Context context, String id, int inRange) {
        try {
            synchronized (startTimes) {
                Long start = startTimes.get(id);
                if (start != null) {
                    // A gap too large for an int overflows the cast and may turn negative, which
                    // then fails the millis > 0 test.
                    int millis = (int) (System.currentTimeMillis() - start);
                    // Example: started 1500 ms ago with inRange 2 gives 1500 / 1000 = 1 < 2, so it
                    // is reported; 2500 ms gives 2, which is not reported but is still returned.
                    if (millis > 0 && (millis / 1000) < inRange) {
                        onEventValue(context, id, null, millis);
                    }
                    // Removed whether or not it was reported, so a second endTimer for the same id
                    // returns 0.
                    startTimes.remove(id);
                    return millis;
                }
            }
        } catch (Exception e) { }
        // Reached when no startTimer preceded this id, or after any exception.
        return 0;
    }
}
