/*
 * Static holder for the Application and a dev flag, filled by init; getApplication returns null
 * until init has run. init also reads the debuggable flag from ApplicationInfo and passes it on to
 * LogUtil.
 */
package util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class AppInfo {
	private static Application application;
	private static boolean isDevMode = false;
	private static boolean isDebug = false;

	public static void init(Application application, boolean isDev) {
		AppInfo.application = application;
		AppInfo.isDevMode = isDev;
		isDebug = (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		LogUtil.setDebug(isDebug);
	}

	public static Application getApplication() {
		return application;
	}

	public static boolean isDevMode() {
		return isDevMode;
	}
}
