// Stand-in for the Pangle network (mediated by MAX): only the ad manager whose SDK version the app logs.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /**
     * Always a fixed string, not the installed Pangle SDK's version.
     */
    private static final TTAdManager MANAGER = () -> "0.0.0-stand-in";

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
