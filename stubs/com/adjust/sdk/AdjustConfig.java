// Stand-in for the Adjust SDK v4's AdjustConfig: app token, environment, log level and attribution listener.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel;
    OnAttributionChangedListener attributionListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    /**
     * The level is only stored here; nothing reads it, unlike Adjust, where it sets how much the
     * SDK logs.
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }
}
