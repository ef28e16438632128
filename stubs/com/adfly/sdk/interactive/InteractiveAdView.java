// Stand-in for the AdFly ad SDK: the interactive (icon) ad view, a plain FrameLayout. showAd loads the widget at once
// and shows it in this view at the size asked.
package com.adfly.sdk.interactive;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InteractiveAdView extends FrameLayout {
    public InteractiveAdView(Context context) {
        super(context);
    }

    /**
     * Ignores showCloseIcon and widgetId, unlike the real view, which shows that widget.
     */
    public void showAd(int width, int height, boolean showCloseIcon, String widgetId) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
        setVisibility(VISIBLE);
    }
}
