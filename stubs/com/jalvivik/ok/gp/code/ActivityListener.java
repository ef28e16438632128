// Stand-in for the OkSpin ad SDK's screen listener: the close view or the page closes the ad screen.
package com.jalvivik.ok.gp.code;

public interface ActivityListener {
    void onClose();
}
