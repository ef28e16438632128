// Stand-in for the LayaAir engine's callback into the game's script (the engine is not rebuilt): logs each callback.
package layaair.game.browser;

import android.util.Log;

/**
 * Only logs, unlike LayaAir, which calls JavaScript.
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Object target, String method, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS " + target + "." + method + " = " + value);
    }
}
