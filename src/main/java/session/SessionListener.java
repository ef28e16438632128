/*
 * Reports the session start and end, then timings per page, per active stretch and per whole
 * session; each timing carries the session id and its base time.
 */
package session;

import android.app.Activity;

// What the session monitor (zalleVel.SessionMonitor) reports.
public interface SessionListener {
    void onSessionStarted();

    void onSessionEnded();

    void onPageTime(String sessionId, long sessionBase, String page, long pageStart, long duration);

    void onActiveTime(String sessionId, long sessionBase, long from, long duration);

    void onSessionTime(String sessionId, long sessionBase, long duration);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
