/*
 * Stateless static helpers for DeviceInfo; TextUtils.isEmpty treats null and an empty string
 * alike.
 */
package obdeTia;

import android.content.Context;
import android.text.TextUtils;

// Device-string helpers for DeviceInfo.
public class DeviceStrings {

    // A Build value as reported: never null, no surrounding blanks.
    public static String clean(String value) {
        // Only trims; a value made only of blanks also becomes empty.
        return value == null ? "" : value.trim();
    }

    // The channel: the APK's zip comment, else the channel the app is built with.
    public static String getChannel(Context context) {
        String comment = AppInfo.getZipComment(context);
        // A null or empty zip comment falls back to the compiled-in BuildConfig.CHANNEL; any other
        // comment wins exactly as read, untrimmed.
        return TextUtils.isEmpty(comment) ? com.android.game.BuildConfig.CHANNEL : comment;
    }
}
