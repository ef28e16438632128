// Stand-in for AppLovin MAX: the SDK settings (only verbose logging is set by the app).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    /**
     * Only keeps the flag and changes no logging, unlike MAX.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
