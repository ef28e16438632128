// Stand-in for the OkSpin ad SDK's web view controller: wraps a WebView, loads the URL or the placement's page and
// tells the listener what the page does (finished, load error, close and permission requests through the "okspin" bridge).
package com.jalvivik.ok.gp.code;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivik.ok.gp.model.Placement;
import com.jalvivik.ok.gp.utils.SdkManager;

public class WebViewController {
    private final WebView view;
    private WebListener listener;
    private boolean ready, loaded, interactive, persistent, preloaded;

    public class Bridge {
        @JavascriptInterface
        public void close() {
            SdkManager.Singleton.postRetry(() -> { if (listener != null) listener.onClose(); });
        }

        @JavascriptInterface
        public void requestPermission(String permission) {
            SdkManager.Singleton.postRetry(() -> { if (listener != null) listener.onPermissionRequest(permission); });
        }
    }

    public WebViewController(Context context, String placementId) {
        view = new WebView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new Bridge(), "okspin");
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                ready = true;
                if (listener != null) listener.onPageReady();
            }

            @Override
            public void onReceivedError(WebView v, int code, String description, String url) {
                if (listener != null) listener.onLoadError(description);
            }
        });
    }

    public WebView getView() { return view; }
    public boolean isReady() { return ready; }
    public boolean isLoaded() { return loaded; }
    public boolean isAttached() { return view.isAttachedToWindow(); }
    public boolean hasLoadingView() { return true; }
    public void setListener(WebListener listener) { this.listener = listener; }
    public void setInteractive(boolean interactive) { this.interactive = interactive; }
    public void setPersistent(boolean persistent) { this.persistent = persistent; }
    public void setPreloaded(boolean preloaded) { this.preloaded = preloaded; }

    public void setActive(boolean active) {
        if (active) view.onResume(); else view.onPause();
    }

    public void sendEvent(String event) {
        view.evaluateJavascript("window.dispatchEvent(new Event('" + event + "'))", null);
    }

    public void loadUrl(String url) {
        loaded = true;
        view.loadUrl(url);
    }

    public void loadPlacement(String placementId) {
        Placement placement = SdkManager.Singleton.INSTANCE.getPlacementMap().get(placementId);
        if (placement == null || placement.getUrl() == null) {
            if (listener != null) listener.onShowError("no page for placement " + placementId);
        } else {
            loadUrl(placement.getUrl());
        }
    }

    public void show(boolean show) { view.setVisibility(show ? View.VISIBLE : View.GONE); }
    public void closeView() { view.stopLoading(); }
    public void release() { listener = null; }
    public void destroy() { view.destroy(); }
}
