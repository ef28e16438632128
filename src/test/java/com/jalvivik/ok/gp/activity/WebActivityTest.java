/*
 * Drives WebActivity from an intent carrying a placement id and a URL. The tests check that the
 * page loads in a WebView inside rootLayout and that a close button appears once the page has
 * finished. They also check that a load error swaps in a TextView and lets back finish the
 * activity, and that the "okspin" JavaScript bridge can open the usage-access settings screen.
 * WebViewClient callbacks are called directly, and the main looper is idled so the UI work they
 * post actually runs.
 */
package com.jalvivik.ok.gp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivik.ok.gp.code.WebViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String URL = "https://ads.test/page";

    /**
     * The extra keys and values are the ones WebActivity reads on create; setup() takes it through
     * create, start and resume.
     */
    private WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("PlacementId", "p1").putExtra("Url", URL).putExtra("newWv", false);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsUrlPageAndReportsShown() {
        WebActivity activity = open();
        // The WebView is the first child of rootLayout while the page is shown.
        WebView view = (WebView) activity.rootLayout.getChildAt(0);
        assertEquals(URL, view.getUrl());
        // The "OkSpin" log line is the evidence that the shown report for placement p1 went out.
        assertTrue(ShadowLog.getLogsForTag("OkSpin").stream().anyMatch(l -> l.msg.equals("Interactive shown: p1")));

        // Calling onPageFinished on the registered client stands in for a real page load
        // completing.
        shadowOf(view).getWebViewClient().onPageFinished(view, URL);
        ShadowLooper.idleMainLooper();
        // The close button sits as the second child of the content view, over rootLayout.
        View close = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void loadErrorShowsFailedLayoutAndBackLeaves() {
        WebActivity activity = open();
        // While the page is showing, back is consumed and the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        WebView view = (WebView) activity.rootLayout.getChildAt(0);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", URL);
        ShadowLooper.idleMainLooper();
        // The failed layout replaces the WebView as the only child of rootLayout.
        assertEquals(1, activity.rootLayout.getChildCount());
        assertTrue(activity.rootLayout.getChildAt(0) instanceof TextView);

        // Once the error layout is showing, back is no longer consumed and the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usageAccessRequestOpensSettings() {
        WebActivity activity = open();
        WebView view = (WebView) activity.rootLayout.getChildAt(0);
        ((WebViewController.Bridge) shadowOf(view).getJavascriptInterface("okspin")).requestPermission(Manifest.permission.PACKAGE_USAGE_STATS);
        ShadowLooper.idleMainLooper();
        // The request ends in an activity start whose action is the usage-access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
