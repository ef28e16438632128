/*
 * PeriodicEventQueue implements this; there flushNow starts an upload at once instead of waiting
 * for ten queued events or the minute timer.
 */
package obdeTia;

import events.BaseEvent;

// The tracker's delegate: queues its events and uploads them to the game's server.
public interface EventSink {
    void enqueue(String key, BaseEvent event, boolean flushNow);

    void retryNow();

    void flush();

    void resetTimeout();

    void setEnabled(boolean enabled);

    void onResume();

    void onPause();
}
