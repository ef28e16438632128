/*
 * Shows icon ads as plain views laid over the host activity and reports their events to one
 * FlatAdsListener. initSdk must get a non-empty appId and init(Activity) must supply the host
 * before showIcon can work; otherwise each show reports onAdFailed. The first show of an id
 * creates and attaches its view and reports it loaded. Every show then moves the view, makes it
 * visible and reports it shown, and hideIcon hides it and reports it closed. All calls are
 * synchronous, and with no listener set the events are dropped.
 */
package DGF1Z2m_quarilia;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.flatads.sdk.statics.ErrorCode;

import java.util.HashMap;
import java.util.Map;

// The app's FlatAds client: icon ads over the activity. Events go to one FlatAdsListener.
public class FlatAdsClient {
    /**
     * Created eagerly when the class loads, so every caller shares this one client and its state.
     */
    private static final FlatAdsClient INSTANCE = new FlatAdsClient();
    /**
     * One view per id, reused on every later show; this class never removes an entry.
     */
    private final Map<String, View> icons = new HashMap<>();
    private FlatAdsListener listener;
    private Activity activity;
    private boolean initialized;

    public static FlatAdsClient getInstance() {
        return INSTANCE;
    }

    public void initSdk(Application application, String appId, String token) {
        // Only appId decides readiness; application and token are not read.
        initialized = !TextUtils.isEmpty(appId);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setListener(FlatAdsListener listener) {
        this.listener = listener;
    }

    public void showIcon(String id, int width, int height, int left, int top) {
        if (!initialized || activity == null) {
            if (listener != null) listener.onAdFailed(new ErrorCode(), id);
            return;
        }
        View icon = icons.get(id);
        // Width and height apply only when the view is first created; later shows with other sizes
        // just move it.
        if (icon == null) {
            icon = new View(activity);
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(id);
            });
            activity.addContentView(icon, new FrameLayout.LayoutParams(width, height));
            icons.put(id, icon);
            // onAdLoaded fires once per id, on creation; onAdShown fires on every show.
            if (listener != null) listener.onAdLoaded(id);
        }
        icon.setX(left);
        icon.setY(top);
        icon.setVisibility(View.VISIBLE);
        if (listener != null) listener.onAdShown(id);
    }

    public void hideIcon(String id) {
        View icon = icons.get(id);
        // An unknown id returns without any callback.
        if (icon == null) return;
        icon.setVisibility(View.GONE);
        if (listener != null) listener.onAdClosed(id);
    }
}
