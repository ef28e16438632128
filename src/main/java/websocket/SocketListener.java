/*
 * Abstract listener with two callback sets. The plain ones do nothing. The onSocket* ones hand
 * open, closing, closed and failure to them with the same arguments. Binary messages are the
 * exception: onSocketMessage has no plain counterpart and does nothing until a subclass overrides
 * it.
 */
package websocket;

import okhttp3.WebSocket;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okio.ByteString;

// The code's WebSocket listener (okhttp3.WebSocketListener role). Holds both managers' sets: the socket/ set
// (onSocket*) falls through to the connection/ set, so a subclass overrides whichever set it uses.
public abstract class SocketListener {
    public void onOpen(WebSocket socket, Response response) {
    }

    public void onMessage(WebSocket socket, String text) {
    }

    public void onClosing(WebSocket socket, int code, String reason) {
    }

    public void onDisconnected(WebSocket socket, int code, String reason) {
    }

    public void onFailure(WebSocket socket, Throwable t, @Nullable Response response) {
    }

    /**
     * A subclass that overrides an onSocket* method without calling super cuts off the matching
     * plain callback.
     */
    public void onSocketOpen(WebSocket socket, Response response) {
        onOpen(socket, response);
    }

    public void onSocketMessage(WebSocket socket, ByteString bytes) {
    }

    public void onSocketClosing(WebSocket socket, int code, String reason) {
        onClosing(socket, code, reason);
    }

    /**
     * A close is reported as onDisconnected, so an onDisconnected override sees closes from either
     * set.
     */
    public void onSocketClosed(WebSocket socket, int code, String reason) {
        onDisconnected(socket, code, reason);
    }

    public void onSocketFailure(WebSocket socket, Throwable t, @Nullable Response response) {
        onFailure(socket, t, response);
    }
}
