package com.jalvivik.ok.gp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.jalvivik.ok.gp.R;
import com.jalvivik.ok.gp.code.LoadingView;
import com.jalvivik.ok.gp.code.WebViewProvider;
import com.jalvivik.ok.gp.code.ActivityListener;
import com.jalvivik.ok.gp.code.WebViewController;
import com.jalvivik.ok.gp.code.SdkInitializer;
import com.jalvivik.ok.gp.code.WebListener;
import com.jalvivik.ok.gp.model.Placement;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.ErrorReporter;
import com.jalvivik.ok.gp.utils.SdkManager;

public class WebActivity extends Activity implements ActivityListener, WebListener {
    FrameLayout rootLayout = null;
    WebViewController webController;
    private LoadingView loadingView = null;
    boolean allowBack = false;// whether back navigation is allowed
    private String url = null;
    private boolean newWebView = false;
    private int placementType;
    private String placementId;

    // Replaces the web view with the loading-failed layout and allows leaving with back.
    static void showLoadFailed(WebActivity activity) {
        activity.allowBack = true;
        WebViewController controller = activity.webController;
        if (controller != null) {
            FrameLayout layout = activity.rootLayout;
            if (layout != null) {
                layout.removeView(controller.getView());
            }
        }
        LayoutInflater.from(activity).inflate(R.layout.okspin_loading_failed_layout, activity.rootLayout);
    }

    private void updateLoadingVisibility() {
        loadingView.setVisibility(webController.isReady() ? View.VISIBLE : View.GONE);
    }

    private void showLoadingView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1? isDestroyed() : isFinishing()) {
            return;
        }
        loadingView.setVisibility(webController.isReady() ? (allowBack = true) ? View.VISIBLE : View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (allowBack) {
            super.onBackPressed();
            if (!newWebView) {
                finish();
                if (webController != null) {
                    webController.closeView();
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            rootLayout = new FrameLayout(this);
            setContentView(rootLayout);
            SdkInitializer.getInstance().register(this);
            placementId = getIntent().getStringExtra("PlacementId");
            if (!TextUtils.isEmpty(placementId) && SdkManager.Singleton.INSTANCE != null) {
                Placement placement = SdkManager.Singleton.INSTANCE.getPlacementMap().get(placementId);
                placementType = placement != null ? placement.getModel() : 0;
                allowBack = placement != null && placement.isAllowBack();
            }
            url = getIntent().getStringExtra("Url");
            newWebView = getIntent().getBooleanExtra("newWv", false);
        } catch (Exception e) {
            finish();
            if (!newWebView) {
                if (placementType == 1) {
                    ErrorReporter.reportOfferWallError(placementId, new Error(402, String.format("OfferWall %1s show failed ", e.getMessage())));
                } else {
                    ErrorReporter.reportInteractiveError(placementId, new Error(302, String.format("Interactive %1s show failed ", e.getMessage())));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webController != null) {
            rootLayout.removeView(webController.getView());
            if (newWebView) {
                webController.release();
            }
            webController.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (webController != null) {
            webController.setActive(false);
            if (webController.isAttached()) {
                webController.sendEvent("wv.pause");
            }
        }
        super.onPause();
    }

    @Override
    public void onPermissionRequest(String permission) {
        if (TextUtils.equals(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (final Throwable e) {
                Intent subSettingsIntent = new Intent();
                subSettingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.SubSettings"));
                subSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(subSettingsIntent);
                } catch (final Throwable e1) {
                    Intent securitySettingsIntent = new Intent();
                    securitySettingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
                    securitySettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(securitySettingsIntent);
                }
            }
            return;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webController != null) {
            webController.setActive(true);
            boolean attached = webController.isAttached();
            if (attached) {
                webController.sendEvent("wv.resume");
            }
            webController.setInteractive(attached);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (rootLayout == null||webController!=null) {
                return;
            }
            if (newWebView) {
                webController = new WebViewController(getApplicationContext(), placementId);
                webController.setPersistent(true);
            } else {
                webController = WebViewProvider.getInstance().createController(placementId);
            }
            if (webController != null) {
                webController.setPreloaded(false);
            }
            if (webController != null) {
                if (webController != null && webController.hasLoadingView()) {
                    loadingView = new LoadingView(this);
                    FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()), Gravity.TOP | Gravity.END);
                    loadingView.setVisibility(View.GONE);
                    loadingView.setListener(this);
                    addContentView(loadingView, loadingParams);
                    loadingView.postDelayed(() -> updateLoadingVisibility(), 1000 * 5);
                }
                webController.setListener(this);
                if (url != null) {
                    webController.loadUrl(url);
                } else {
                    Placement placement = SdkManager.Singleton.INSTANCE.getPlacementMap().get(placementId);
                    if (placement != null && (!webController.isLoaded() || placement.getPt() == 0 || TextUtils.equals(webController.getView().getUrl(), "about:blank"))) {
                        webController.loadPlacement(placementId);
                    }
                }
                if (webController.getView().getParent() != null) {
                    ((ViewGroup) (webController.getView().getParent())).removeView(webController.getView());
                }
                rootLayout.addView(webController.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webController.show(true);
                if (!newWebView && placementId != null) {
                    if (placementType == 1) {
                        ErrorReporter.reportOfferWallShown(placementId);
                    } else {
                        ErrorReporter.reportInteractiveShown(placementId);
                    }
                }
            } else {
                finish();
                if (!newWebView) {
                    if (placementType == 1) {
                        ErrorReporter.reportOfferWallError(placementId, new Error(402, String.format("OfferWall %1s show failed ", "Create webView failed, no webView is available")));
                    } else {
                        ErrorReporter.reportInteractiveError(placementId, new Error(302, String.format("Interactive %1s show failed ", "Create webView failed, no webView is available")));
                    }
                }
            }
        } catch (Exception e) {
            finish();
            if (!newWebView) {
                if (placementType == 1) {
                    ErrorReporter.reportOfferWallError(placementId, new Error(402, String.format("OfferWall %1s show failed ", e.getMessage())));
                } else {
                    ErrorReporter.reportInteractiveError(placementId, new Error(302, String.format("Interactive %1s show failed ", e.getMessage())));
                }
            }
        }
    }

    @Override
    public void onClose() {
        finish();
        if (webController != null) {
            webController.closeView();
        }
    }

    @Override
    public void onLoadError(String message) {
        String err="WebActivity, onReceivedError: "+ placementId +", msg = "+message;
        if (SdkManager.Singleton.isDebug()) {
            Log.e("OkSpin",err);
        }
        SdkManager.Singleton.postRetry(new ShowLoadFailedAction(this));
    }

    @Override
    public void onPageReady() {
        if (webController != null && webController.hasLoadingView()) {
            if (loadingView != null) {
                SdkManager.Singleton.postRetry(()->showLoadingView());
            }
        }
    }

    @Override
    public void onShowError(final String message) {
        if (newWebView) {
            return;
        }
        if (placementType == 1) {
            ErrorReporter.reportOfferWallError(placementId, new Error(402, String.format("OfferWall %1s show failed ", message)));
        } else {
            ErrorReporter.reportInteractiveError(placementId, new Error(302, String.format("Interactive %1s show failed ", message)));
        }
    }
}
