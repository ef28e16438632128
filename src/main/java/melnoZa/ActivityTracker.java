/*
 * Singleton that passes Activity lifecycle calls on to MelneLia.QuariLiaManager and keeps
 * AppContextHolder.foreground in step with resume and pause. start registers the EventListener as
 * QuariLiaManager's delegate, stores the activity and sets up ads on the given view group. On the
 * first resume only, it calls MaskOverlay.show with that activity's content view; later resumes
 * just log and pass the call on.
 */
package melnoZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import obdeTia.AppContextHolder;

public class ActivityTracker{
    /**
     * Created eagerly, so getInstance never returns null and every caller shares this one tracker.
     */
    private static ActivityTracker INSTANCE = new ActivityTracker();
    public Activity activity;
    public boolean started;
    /**
     * Guards the one-time overlay call in onActivityResumed; nothing here ever resets it to false.
     */
    private boolean maskShown;
    public boolean ready;

    private ActivityTracker() {
        this.activity = null;
        this.started = false;
        this.maskShown = false;
        this.ready = false;
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void start(Activity activity, EventListener eventListener, ViewGroup viewGroup) {
        // The delegate is registered before setupAds runs, so it is in place before any ad
        // activity starts.
        QuariLiaManager.getInstance().setDelegate(eventListener);
        this.activity = activity;
        this.started = true;
        ads.AdManager.getInstance().setupAds(activity, viewGroup);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        MelneLia.QuariLiaManager.getInstance().onActivityCreated(activity, bundle);
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
        // foreground is set true here and false in onActivityPaused.
        AppContextHolder.foreground = true;
        Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());

        // Attached only once, to the content view of the first resumed activity.
        if (!this.maskShown) {
            try {
                ValriVo.MaskOverlay.getInstance().show(activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is set after the try block, so a show call that throws is not tried again
            // on later resumes.
            this.maskShown = true;
        }

        MelneLia.QuariLiaManager.getInstance().onActivityResumed(activity);
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // Pause clears the flag before the manager is told, the mirror of the resume order above.
        AppContextHolder.foreground = false;
        MelneLia.QuariLiaManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        MelneLia.QuariLiaManager.getInstance().onActivityDestroyed(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public interface Callback {
        void onResult(String str, String str2);
    }
}
