/*
 * SocketClient calls this on the main thread, passing an empty JSON patch.
 */
package socket;

import org.json.JSONObject;

// Told when a SocketClient's connection has opened.
public interface OpenListener {
    void onOpen(SocketClient client, JSONObject patch);
}
