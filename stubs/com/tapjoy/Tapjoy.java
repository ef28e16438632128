// Stand-in for the Tapjoy network (mediated by MAX): only the SDK version the app logs.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        // Always a fixed string, not the installed Tapjoy SDK's version.
        return "0.0.0-stand-in";
    }
}
