// Stand-in for the host's launch reporter that the launcher calls when it finishes a duplicate copy: logs the report.
package com.android.app.Activity;

import android.app.Activity;
import android.util.Log;

public class Viewloge {
    public static void report(Activity activity, int code) {
        Log.i("Viewloge", "report " + activity.getClass().getName() + " " + code);
    }
}
