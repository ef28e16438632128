package DGF1Z2m_quarilia;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.flatads.sdk.statics.ErrorCode;

import java.util.HashMap;
import java.util.Map;

// The app's FlatAds client: icon ads over the activity. Events go to one LanlaTec_2.
public class Kp2Gc60_quarilia_2 {
    private static final Kp2Gc60_quarilia_2 INSTANCE = new Kp2Gc60_quarilia_2();
    private final Map<String, View> icons = new HashMap<>();
    private LanlaTec_2 listener;
    private Activity activity;
    private boolean initialized;

    public static Kp2Gc60_quarilia_2 MelneLia() {
        return INSTANCE;
    }

    public void initSdk(Application application, String appId, String token) {
        initialized = !TextUtils.isEmpty(appId);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void Kp2Gc60_quarilia(LanlaTec_2 listener) {
        this.listener = listener;
    }

    public void Kp2Gc60_quarilia(String id, int width, int height, int left, int top) {
        if (!initialized || activity == null) {
            if (listener != null) listener.Kp2Gc60_quarilia(new ErrorCode(), id);
            return;
        }
        View icon = icons.get(id);
        if (icon == null) {
            icon = new View(activity);
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(id);
            });
            activity.addContentView(icon, new FrameLayout.LayoutParams(width, height));
            icons.put(id, icon);
            if (listener != null) listener.c9hkykq_quarilia(id);
        }
        icon.setX(left);
        icon.setY(top);
        icon.setVisibility(View.VISIBLE);
        if (listener != null) listener.rI3mCZG_quarilia(id);
    }

    public void gzSolkM_quarilia(String id) {
        View icon = icons.get(id);
        if (icon == null) return;
        icon.setVisibility(View.GONE);
        if (listener != null) listener.ftPDpYt_quarilia(id);
    }
}
