// Stand-in for the AdColony network (mediated by MAX): only the SDK version the app logs.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        // A fixed string, not a real SDK version.
        return "0.0.0-stand-in";
    }
}
