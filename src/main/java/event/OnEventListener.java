/*
 * Callback that EventCenter.dispatch calls with the event key and its payload.
 */
package event;

/**
 * 事件接口
 * 
 */
public interface OnEventListener {
    void onEvent(final EventKey key, Object data);
}
