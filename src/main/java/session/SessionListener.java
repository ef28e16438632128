package session;

import android.app.Activity;

// What the session monitor (zalleVel.SessionMonitor) reports.
public interface SessionListener {
    void onSessionStarted();

    void onSessionEnded();

    void onSdkDetail(String sessionId, long sessionBase, String page, long pageStart, long duration);

    void onSdkRequestTimed(String sessionId, long sessionBase, long from, long duration);

    void onSdkTimed(String sessionId, long sessionBase, long duration);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
