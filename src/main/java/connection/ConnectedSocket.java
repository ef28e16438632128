/*
 * Wraps an OkHttp WebSocket and forwards every WebSocket method to it, while tracking a state that
 * moves from CONNECTING to OPEN, CLOSED or FAILED. OkHttp calls its listener on its own threads.
 * Each callback is posted again through AppContextHolder's handler, and the state is changed
 * inside the posted task, so state and listener calls happen in the same order. The listener can
 * be swapped with setListener. Each task reads the field when it runs, so events already queued
 * before a swap reach the new listener.
 */
package connection;

import obdeTia.AppContextHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import websocket.SocketListener;

// One WebSocket attempt on OkHttp: the races start it, the first to open is handed on to a manager.
// Every callback reaches the current listener on the main thread, with this socket as its first argument.
public class ConnectedSocket implements WebSocket {
    public enum State { CONNECTING, OPEN, CLOSED, FAILED }

    /**
     * One client is shared by all attempts, so they use the same connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final WebSocket webSocket;
    /**
     * volatile, so a listener set from any thread is seen by the posted tasks that read it.
     */
    private volatile SocketListener listener;
    private volatile State state = State.CONNECTING;

    public ConnectedSocket(String url, SocketListener listener) {
        this.url = url;
        this.listener = listener;
        // Connecting starts here in the constructor: newWebSocket returns at once, and the outcome
        // arrives through the callbacks below.
        this.webSocket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                post(() -> {
                    state = State.OPEN;
                    // The state is set before the listener runs, so a listener that calls getState
                    // already sees OPEN.
                    ConnectedSocket.this.listener.onSocketOpen(ConnectedSocket.this, response);
                });
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                post(() -> ConnectedSocket.this.listener.onMessage(ConnectedSocket.this, text));
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                post(() -> ConnectedSocket.this.listener.onSocketMessage(ConnectedSocket.this, bytes));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Answers the peer's close frame at once, so the closing handshake can finish and
                // onClosed can follow.
                ws.close(code, reason);
                post(() -> ConnectedSocket.this.listener.onSocketClosing(ConnectedSocket.this, code, reason));
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                post(() -> {
                    state = State.CLOSED;
                    ConnectedSocket.this.listener.onSocketClosed(ConnectedSocket.this, code, reason);
                });
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                post(() -> {
                    // The state turns FAILED only when this task runs, so until then getState
                    // still reports CONNECTING or OPEN.
                    state = State.FAILED;
                    ConnectedSocket.this.listener.onSocketFailure(ConnectedSocket.this, t, response);
                });
            }
        });
    }

    /**
     * Every callback goes through this one handler, so listeners always run on that handler's
     * thread and in arrival order.
     */
    private static void post(Runnable r) {
        AppContextHolder.getHandler().post(r);
    }

    public String getUrl() {
        return url;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    @Override
    public Request request() {
        return webSocket.request();
    }

    @Override
    public boolean send(String msg) {
        return webSocket.send(msg);
    }

    @Override
    public boolean send(ByteString bytes) {
        return webSocket.send(bytes);
    }

    @Override
    public void cancel() {
        webSocket.cancel();
    }

    @Override
    public boolean close(int code, String reason) {
        return webSocket.close(code, reason);
    }

    @Override
    public long queueSize() {
        return webSocket.queueSize();
    }
}
