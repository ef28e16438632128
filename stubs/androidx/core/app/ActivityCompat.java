// Stand-in for AndroidX core (an AAR, not on the class path): the permission request, on the platform call.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform method directly, without AndroidX's argument checks or its fallback
        // below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
