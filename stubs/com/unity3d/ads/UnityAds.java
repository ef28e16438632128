// Stand-in for the Unity Ads network (mediated by MAX): only the SDK version the app logs.
package com.unity3d.ads;

public class UnityAds {
    /**
     * Always a fixed string, not the installed Unity Ads SDK's version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
