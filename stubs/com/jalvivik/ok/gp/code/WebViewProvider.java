// Stand-in for the OkSpin ad SDK's web view pool: a new controller for a placement, none before the SDK has a context.
package com.jalvivik.ok.gp.code;

public class WebViewProvider {
    private static final WebViewProvider INSTANCE = new WebViewProvider();

    public static WebViewProvider getInstance() {
        return INSTANCE;
    }

    public WebViewController createController(String placementId) {
        return SdkInitializer.getInstance().context == null ? null : new WebViewController(SdkInitializer.getInstance().context, placementId);
    }
}
