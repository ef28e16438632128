/*
 * A singleton state machine driven by socket events from EventCenter. connect() moves it to
 * CONNECTING. An opened socket moves it to AUTHENTICATING and sends a login with a fresh id. The
 * reply carrying that id moves it to CONNECTED and triggers a token request. A close or a failure
 * returns it to DISCONNECTED. The login and token requests take ids from one shared counter. Apart
 * from the login reply, only NOTIFY_UPDATE_USER_IAP messages that have a body are acted on; their
 * body is stored as user info.
 */
package connection;

import event.EventCenter;
import event.EventKey;
import event.OnEventListener;

import model.ServerMessage;

import obdeTia.UserIdStore;

import request.LoginRequest;
import request.TokenRequest;

// The JSON connection's state: connects through WebSocketManager, logs in when the socket opens, hands the login
// reply to the config, then the token, once the server answers the login (by its id), and posts every change as
// CONNECTION_STATE_CHANGED.
public class ConnectionManager implements OnEventListener {
    public enum State { DISCONNECTED, CONNECTING, AUTHENTICATING, CONNECTED }

    private static ConnectionManager instance;
    private State state = State.DISCONNECTED;
    private int nextId;
    private String loginId;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
            // Registration sits inside the null check, so the instance is added to each of the
            // four keys only once.
            for (EventKey key : new EventKey[]{EventKey.SOCKET_OPENED, EventKey.SOCKET_MESSAGE, EventKey.SOCKET_CLOSED, EventKey.SOCKET_FAILED}) {
                EventCenter.getInstance().addListener(instance, key);
            }
        }
        return instance;
    }

    public State getState() {
        return state;
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    /**
     * Only DISCONNECTED counts; CONNECTING or AUTHENTICATING means an attempt is already under
     * way.
     */
    public boolean needsReconnect() {
        return state == State.DISCONNECTED;
    }

    public void connect() {
        setState(State.CONNECTING);
        WebSocketManager.getInstance().connect();
    }

    @Override
    public void onEvent(EventKey key, Object data) {
        switch (key) {
            case SOCKET_OPENED:
                setState(State.AUTHENTICATING);
                // With the first open, the login id is "1" and the token request that follows gets
                // "2"; a later reopen logs in with "3".
                loginId = String.valueOf(++nextId);
                WebSocketManager.getInstance().sendMessage(new LoginRequest(loginId, UserIdStore.getUid()));
                break;
            case SOCKET_MESSAGE:
                // A message with another id, or one that arrives in any other state, falls through
                // to the push check below.
                if (state == State.AUTHENTICATING && data instanceof ServerMessage && loginId.equals(((ServerMessage) data).id)) {
                    handleLoginResponse(((ServerMessage) data).rawJson);
                    // CONNECTED is set only after the config is stored, so listeners of the state
                    // change can already read it.
                    setState(State.CONNECTED);
                    WebSocketManager.getInstance().sendMessage(new TokenRequest(String.valueOf(++nextId), UserIdStore.getUidToken()));
                } else if (data instanceof ServerMessage && protocol.ProtocolKeys.NOTIFY_UPDATE_USER_IAP.equals(((ServerMessage) data).type) && ((ServerMessage) data).body != null) {
                    UserIdStore.setUserInfo(((ServerMessage) data).body);
                }
                break;
            case SOCKET_CLOSED:
            case SOCKET_FAILED:
                // Both events end in DISCONNECTED, the only state needsReconnect accepts.
                setState(State.DISCONNECTED);
                break;
            default:
        }
    }

    // The login reply carries the session's config: the login response and its remote config.
    private void handleLoginResponse(String json) {
        // rawJson is the full reply: its data part goes to ResponseHolder, and the whole response
        // goes to ConfigManager.
        model.Checkout response = com.appsflyer.GsonHolder.getGson().fromJson(json, model.Checkout.class);
        welviRia.ResponseHolder.getInstance().setResponse(response.data);
        welviRia.ConfigManager.getInstance().handleResponse(response);
    }

    private void setState(State s) {
        state = s;
        // Every call dispatches, even when s equals the current state.
        EventCenter.getInstance().dispatch(EventKey.CONNECTION_STATE_CHANGED, s);
    }
}
