package websocket;

import PelsaVel.Connection;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okio.ByteString;

// The code's WebSocket listener (okhttp3.WebSocketListener role). Holds both managers' sets: the socket/ set
// (onSocket*) falls through to the connection/ set, so a subclass overrides whichever set it uses.
public abstract class SocketListener {
    public void onOpen(Connection socket, Response response) {
    }

    public void onMessage(Connection socket, String text) {
    }

    public void onClosing(Connection socket, int code, String reason) {
    }

    public void onDisconnected(Connection socket, int code, String reason) {
    }

    public void onFailure(Connection socket, Throwable t, @Nullable Response response) {
    }

    public void onSocketOpen(Connection socket, Response response) {
        onOpen(socket, response);
    }

    public void onSocketMessage(Connection socket, ByteString bytes) {
    }

    public void onSocketClosing(Connection socket, int code, String reason) {
        onClosing(socket, code, reason);
    }

    public void onSocketClosed(Connection socket, int code, String reason) {
        onDisconnected(socket, code, reason);
    }

    public void onSocketFailure(Connection socket, Throwable t, @Nullable Response response) {
        onFailure(socket, t, response);
    }
}
