package obdeTia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 *  上下文
 */
public class AppContextHolder {


    private static Context context;

    public static boolean foreground;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());


    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        AppContextHolder.context = context;
    }

}
