// Stand-in for the OkSpin ad SDK's page listener: what the ad page tells the screen showing it.
package com.jalvivik.ok.gp.code;

public interface WebListener extends ActivityListener {
    void onPageReady();

    void onLoadError(String message);

    void onShowError(String message);

    void onPermissionRequest(String permission);
}
