// Stand-in for the DT Exchange (Fyber) network (mediated by MAX): only the SDK version the app logs.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        // Always a fixed string, not the installed DT Exchange SDK's version.
        return "0.0.0-stand-in";
    }
}
