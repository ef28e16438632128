// Stand-in for the Chartboost network (mediated by MAX): only the SDK version the app logs.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        // Always a fixed string, not the installed Chartboost SDK's version.
        return "0.0.0-stand-in";
    }
}
