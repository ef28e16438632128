/*
 * Wraps an AppLovin MAX banner view. The caller sets a listener, loads, adds getView() to its
 * layout and starts refresh. hide stops refresh and detaches the view, and recycle also destroys
 * it.
 */
package adview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

// The MAX banner view with the members BannerAdManager uses.
public class AdView {
    private final MaxAdView view;

    public AdView(String adUnitId, Activity activity) {
        view = new MaxAdView(adUnitId, activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        view.setListener(listener);
    }

    public void loadAd() {
        view.loadAd();
    }

    public View getView() {
        return view;
    }

    public void startAutoRefresh() {
        view.startAutoRefresh();
    }

    // Takes the banner off the screen and stops its refresh.
    public void hide() {
        view.stopAutoRefresh();
        // Removing only when attached lets hide run on a view that was never added or is already
        // detached.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void recycle() {
        // hide runs first, so refresh is stopped and the view detached before destroy.
        hide();
        view.destroy();
    }
}
