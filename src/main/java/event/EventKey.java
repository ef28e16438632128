/*
 * Declares only the keys: no key is tied to the class of its data, and each dispatcher and
 * listener agree on the payload type. Listeners register per key, so a new constant has no effect
 * until some code both dispatches it and listens for it.
 */
package event;

/**
 * 事件key: the one key set of the app's one bus (EventCenter); cydeRa.EventRegistry is its twin.
 * Facade resume/pause/network post APP_RESUMED/IDLE/NETWORK_CHANGED (awaited by ReconnectManager);
 * RemoteBridge's FETCH_RESULT/FETCH_RESULT_RELAY reach SessionClock/EventRouter; the socket's parsed
 * message (SOCKET_MESSAGE) and the connection state are the server-message and connection events of
 * PurchaseManager; the binary connection's decoded push (SERVER_MESSAGE, a model.ApiResponse) is the server message of
 * the old-mode billing/OrderManager; remote's EVENT_MESSAGE is the request channel's own push.
 */
public enum EventKey {
    APP_RESUMED, IDLE, NETWORK_CHANGED, APP_STATE, TIMER_TICK,
    SOCKET_OPENED, SOCKET_MESSAGE, SOCKET_CLOSED, SOCKET_FAILED, CONNECTION_STATE_CHANGED, SESSION_STATE, ORDERS_UPDATED, SERVER_MESSAGE,
    EVENT_OPEN, EVENT_MESSAGE, FETCH_RESULT, FETCH_RESULT_RELAY
}
