// Stand-in for the Pangle network (mediated by MAX): the ad manager (only its SDK version is read).
package com.bytedance.sdk.openadsdk;

/**
 * Declares only the version getter of the much larger Pangle ad manager.
 */
public interface TTAdManager {
    String getSDKVersion();
}
