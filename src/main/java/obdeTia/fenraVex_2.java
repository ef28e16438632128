package obdeTia;

import android.content.Context;
import android.text.TextUtils;

// Device-string helpers obdeTia.DeviceInfo calls (no other file holds them); prefs calls go to util.PrefsUtil.
public class fenraVex_2 {

    // A Build value as reported: never null, no surrounding blanks.
    public static String AxfHSmx_quarilia(String value) {
        return value == null ? "" : value.trim();
    }

    // The channel: the APK's zip comment, else the channel the app is built with.
    public static String N52HmuU_quarilia(Context context) {
        String comment = AppInfo.getZipComment(context);
        return TextUtils.isEmpty(comment) ? com.android.game.BuildConfig.CHANNEL : comment;
    }
}
