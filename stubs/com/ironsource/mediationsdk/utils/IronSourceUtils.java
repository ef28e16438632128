// Stand-in for the ironSource network (mediated by MAX): only the SDK version the app logs.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        // Always a fixed string, not the installed ironSource SDK's version.
        return "0.0.0-stand-in";
    }
}
