/*
 * Wraps android.util.Log so that debug, verbose and error messages are written only while the
 * static flag is on. The flag starts on until setDebug changes it.
 */
package talronor;

import android.util.Log;

class LogUtil {
    private static boolean debug = true;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void d(String tag, String msg) {
        if (!debug) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (!debug) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!debug) {
            return;
        }
        Log.e(tag, msg);
    }
}
