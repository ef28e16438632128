/*
 * A singleton with no state whose two methods each log one fixed name from EventNames through
 * LogUtil.d with an empty message; pairing a start with a success is left to the callers.
 */
package stats;

import torvebex.EventNames;

// The connection funnel: a socket connect started / succeeded, reported through the tracker under torvebex.EventNames.
public class ConnectionStats {
    private static final ConnectionStats INSTANCE = new ConnectionStats();

    public static ConnectionStats getInstance() {
        return INSTANCE;
    }

    public void onConnectStart() {
        util.LogUtil.d(EventNames.USER_CONN_SOCKET_START, "");
    }

    public void onConnectSuccess() {
        util.LogUtil.d(EventNames.USER_CONN_SOCKET_CONNECTED, "");
    }
}
