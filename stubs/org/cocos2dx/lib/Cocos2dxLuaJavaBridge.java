// Stand-in for the Cocos2d-x Lua bridge that the launcher initialises (the engine is not rebuilt).
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void init(Activity activity) {
        Log.i("Cocos2dxLuaJavaBridge", "init " + activity.getClass().getName());
    }
}
