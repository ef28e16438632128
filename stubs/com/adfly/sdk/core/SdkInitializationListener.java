// Stand-in for the AdFly ad SDK: the start-up callback.
package com.adfly.sdk.core;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
