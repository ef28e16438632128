/*
 * Callback receiving an event key and its payload when dispatched.
 */
package cydeRa;

/**
 * 事件监听
 */

public interface EventListener {
    void onEvent(event.EventKey eventKey, Object object);
}
