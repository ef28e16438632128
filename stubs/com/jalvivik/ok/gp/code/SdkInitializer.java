// Stand-in for the OkSpin ad SDK's initializer: keeps the application context of the ad screen that registers.
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.content.Context;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    Context context;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        context = activity.getApplicationContext();
    }
}
