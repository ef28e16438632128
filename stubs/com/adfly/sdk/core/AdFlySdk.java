// Stand-in for the AdFly ad SDK: start-up. It always starts: onInitializationFinished is posted to the main looper.
package com.adfly.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdFlySdk {
    public static void initialize(Context context, SdkConfiguration configuration,
                                  final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationFinished();
        });
    }
}
