/*
 * Logs through android.util.Log only while debugEnabled is set, which AppInfo.init sets from the
 * app's debuggable flag; until then every call is dropped.
 */
package util;

import android.util.Log;

public class LogUtil {
    private static boolean debugEnabled = false;

	public static void setDebug(boolean b) {
        debugEnabled = b;
    }
	public static boolean isDebug() { return debugEnabled; }
    public static void v(String tag, String s) {
		if (debugEnabled) Log.d(tag, s);
    }
    public static void d(String tag, String s) {
		if (debugEnabled) Log.d(tag, s);
    }
    public static void e(String tag, String s) {
		if (debugEnabled) Log.e(tag, s);
    }
}
