/*
 * Reads facts about the running app and device: the comment stored in the installed APK's zip
 * file, the OS release, the default locale's language, and the app's version name, version code,
 * package name and debuggable flag. Version name and code both go through getPackageInfo, which
 * returns null when the package manager cannot find the app.
 */
package ValriVo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.HostChecks;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class DeviceInfo {

    public static String getApkComment(Context context) {
        // getPackageCodePath gives the installed APK, which is a zip archive.
        File zipfile = new File(context.getPackageCodePath());
        try {
            // Below KitKat this block is skipped and the decoded fallback value is returned, the
            // same as after an IOException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // try-with-resources closes the archive after its comment is read; getComment
                // returns null when the archive has none.
                try (ZipFile file = new ZipFile(zipfile)) {
                    return file.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Get system version
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Get the language of system
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * Get version name of app
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Throws NullPointerException when getPackageInfo returned null.
        return packageInfo.versionName;
    }

    /**
     * Get version code of app
     */
    public static int getVersionCode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The long code is turned into text and parsed as an int, so a code above
            // Integer.MAX_VALUE throws NumberFormatException instead of being truncated.
            return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            return Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }
    }

    /**
     * Get package name of app
     */
    public static String getPackageName(Context context) {
        // When HostChecks.isPackageMatch is true, a decoded constant is returned in place of
        // context.getPackageName().
        if (HostChecks.isPackageMatch(context)) { return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""); } return context.getPackageName();
    }

    /**
     * Get package info of app, or null if it can't be found
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Check debuggable of app
     */
    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which the manifest's android:debuggable attribute sets.
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }
}
