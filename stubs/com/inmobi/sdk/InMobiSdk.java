// Stand-in for the InMobi network (mediated by MAX): only the SDK version the app logs.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        // Always a fixed string, not the installed InMobi SDK's version.
        return "0.0.0-stand-in";
    }
}
