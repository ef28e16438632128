/*
 * Shows icon ads as plain views over the host activity and opens interactive placements in the
 * SDK's WebActivity; results go to one OkSpinListener. init(Application, key) marks the client
 * initialized when the key is non-empty, and init(Activity) supplies the host. loadIcon then marks
 * an id ready and asks SdkManager to load it, and showIcon accepts only ready ids, creating one
 * view per id and moving it on every call. Clicking an icon reports the click and opens its
 * interactive placement, which needs the id in SdkManager's placement map. The results of init and
 * loadIcon are posted to the main thread. Failures carry Error codes: 101 no key, 201 not
 * initialized, 202 icon not ready, 301 interactive not ready.
 */
package bGx2ufU_quarilia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.activity.WebActivity;
import com.jalvivik.ok.gp.model.Placement;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.SdkManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The app's OkSpin client: icon ads over the activity; a click or an interactive open shows the placement in the
// app's web screen (WebActivity). Events go to one OkSpinListener.
public class OkSpinClient {
    private static final OkSpinClient INSTANCE = new OkSpinClient();
    /**
     * Posts work to the main looper, so the callbacks from init and loadIcon arrive after the call
     * returns, never inside it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, View> icons = new HashMap<>();
    /**
     * Ids marked by loadIcon; showIcon refuses any id not here, and this class never removes one.
     */
    private final Set<String> readyIcons = new HashSet<>();
    private OkSpinListener listener;
    private Activity activity;
    private boolean initialized;

    public static OkSpinClient getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String key) {
        initialized = !TextUtils.isEmpty(key);
        // Because the result is posted, a listener set right after init on the main thread still
        // receives it.
        handler.post(() -> {
            if (listener == null) return;
            if (initialized) listener.onInitSuccess(); else listener.onInitFailed(new Error(101, "no key"));
        });
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OkSpinListener listener) {
        this.listener = listener;
    }

    public void loadIcon(String id) {
        handler.post(() -> {
            // Initialization is checked when the posted task runs, not when loadIcon is called.
            if (!initialized) {
                if (listener != null) listener.onIconLoadFailed(id, new Error(201, "not initialized"));
                return;
            }
            // The id is marked ready before the SDK load call, and onIconReady follows at once in
            // the same task.
            readyIcons.add(id);
            SdkManager.Singleton.INSTANCE.load(id);
            if (listener != null) listener.onIconReady(id);
        });
    }

    public boolean isIconReady(String id) {
        return readyIcons.contains(id);
    }

    public void showIcon(String id, int width, int height, int left, int top) {
        // Also needs init(Activity); there is no check on initialization here, only on the ready
        // set.
        if (activity == null || !readyIcons.contains(id)) {
            if (listener != null) listener.onIconShowFailed(id, new Error(202, "icon not ready"));
            return;
        }
        View icon = icons.get(id);
        // Width and height are fixed when the view is first created; later calls only move and
        // show it.
        if (icon == null) {
            icon = new View(activity);
            // A click reports onIconClick and then tries to open the interactive placement, which
            // may still fail with 301.
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onIconClick(id);
                openInteractive(id);
            });
            activity.addContentView(icon, new FrameLayout.LayoutParams(width, height));
            icons.put(id, icon);
        }
        icon.setX(left);
        icon.setY(top);
        icon.setVisibility(View.VISIBLE);
    }

    public void hideIcon(String id) {
        View icon = icons.get(id);
        // Unknown ids are ignored, and hiding raises no callback.
        if (icon != null) icon.setVisibility(View.GONE);
    }

    public boolean isInteractiveReady(String id) {
        // Ready only after a successful init, an init(Activity), and once SdkManager's placement
        // map holds the id.
        return initialized && activity != null && SdkManager.Singleton.INSTANCE.getPlacementMap().containsKey(id);
    }

    public void openInteractive(String id) {
        if (!isInteractiveReady(id)) {
            if (listener != null) listener.onInteractiveOpenFailed(id, new Error(301, "interactive not ready"));
            return;
        }
        Placement placement = SdkManager.Singleton.INSTANCE.getPlacementMap().get(id);
        // Starts WebActivity with the placement id, the placement's URL and newWv false;
        // onInteractiveOpen fires right after the start call.
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("PlacementId", id)
                .putExtra("Url", placement.getUrl()).putExtra("newWv", false));
        if (listener != null) listener.onInteractiveOpen(id);
    }
}
