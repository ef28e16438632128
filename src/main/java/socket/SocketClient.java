/*
 * All connection state (socket, open, dropped, queued and nextId) is guarded by the object's
 * monitor. pending is a concurrent map because onMessage reads it without taking the lock. A
 * socket left from an earlier start is recognised by identity, and its late callbacks are ignored.
 * Callbacks of pending requests survive a drop; only recycle clears them, together with the queue.
 */
package socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callbacks.MessageListenerBase;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.ResultCallback;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONObject;

// The game server's request/reply channel (remote/ServiceManager): a WebSocket to the server address that sends each
// request as {"id","event","data"} (queued until the socket opens) and hands the reply carrying the same id to the
// request's callback on the main thread; other messages go to the message listener. A request made after the socket
// has closed or failed starts it again.
public class SocketClient extends WebSocketListener {
    /**
     * Every listener and reply callback is posted here, so they run on the main thread in the
     * order they arrived.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Maps each request id to its callback; an entry is removed when a reply with that id arrives.
     */
    private final Map<String, ResultCallback> pending = new ConcurrentHashMap<>();
    /**
     * Request texts made while the socket was not open; onOpen sends them in order.
     */
    private final List<String> queued = new ArrayList<>();
    private OpenListener openListener;
    private MessageListenerBase messageListener;
    private WebSocket socket;
    /**
     * dropped is true only after the current socket has closed or failed, and it makes the next
     * send start the connection again.
     */
    private boolean open, verbose, dropped;
    private int nextId;

    public void setVerboseLogging(boolean verbose) { this.verbose = verbose; }

    public void setOpenListener(OpenListener listener) { openListener = listener; }

    public void setMessageListener(MessageListenerBase listener) { messageListener = listener; }

    /**
     * Clears dropped and builds a fresh client and socket each time; only the first of
     * WEBSOCKET_URLS is dialled.
     */
    public synchronized void start() {
        dropped = false;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(com.appsflyer.ServerAddresses.WEBSOCKET_URLS[0]).build(), this);
    }

    // Starts again once the socket has closed or failed; the queued requests go out when it opens.
    public synchronized void reconnect() {
        if (socket == null) start();
    }

    public synchronized void recycle() {
        // Code 1000 is the normal-closure status. Callbacks of pending requests are discarded here
        // and never called.
        if (socket != null) socket.close(1000, null);
        socket = null;
        open = false;
        pending.clear();
        queued.clear();
    }

    /**
     * Raw sends skip ids, callbacks and the queue; with no socket they are lost.
     */
    public void sendBytes(ByteBuffer bytes) { if (socket != null) socket.send(ByteString.of(bytes)); }

    public void sendText(String text) { if (socket != null) socket.send(text); }

    public void setVerbose(int level, String text) { if (verbose) Log.println(level, "SocketClient", text); }

    public void fetch(String eventName, ResultCallback callback) { send(eventName, null, callback); }

    public synchronized boolean send(String eventName, String json, ResultCallback callback) {
        try {
            // Ids run 1, 2, 3 and so on as strings, each unique for the life of this client.
            String id = String.valueOf(++nextId);
            // data is the parsed json, or JSON null when json is null. Invalid json throws here,
            // before the callback is registered, so send returns false and leaves nothing in
            // pending.
            String text = new JSONObject().put("id", id).put("event", eventName).put("data", json == null ? JSONObject.NULL : new JSONObject(json)).toString();
            pending.put(id, callback);
            // When the socket is open, the result is OkHttp's answer as to whether the frame was
            // queued for sending.
            if (open) return socket.send(text);
            queued.add(text);
            // A request made before the first start is only queued; start or reconnect must still
            // be called.
            if (dropped) start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        synchronized (this) {
            // Ignores an open from a socket that start has since replaced.
            if (ws != socket) return;
            open = true;
            // Queued texts go out in the order they were made, under the lock, so a concurrent
            // send can't get ahead of them.
            for (String text : queued) ws.send(text);
            queued.clear();
        }
        main.post(() -> { if (openListener != null) openListener.onOpen(this, new JSONObject()); });
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        if (verbose) Log.v("SocketClient", text);
        String id;
        try {
            // Text that isn't JSON or has no id gives "", which never matches a request id, so it
            // goes to the message listener.
            id = new JSONObject(text).optString("id");
        } catch (Exception e) {
            id = "";
        }
        ResultCallback callback = pending.remove(id);
        if (callback != null) {
            // The reply is wrapped as a synthetic 200 Response with the raw text as its body, so
            // ResultCallback users read it as they would an HTTP reply.
            Response reply = new Response.Builder().request(ws.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(text, null)).build();
            main.post(() -> callback.onResult(reply));
        } else if (messageListener != null) {
            main.post(() -> messageListener.onMessage(text));
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        // Answers the server's close with a normal close, then treats it like a failure so the
        // next request reconnects.
        ws.close(1000, null);
        onFailure(ws, null, null);
    }

    @Override
    public synchronized void onFailure(WebSocket ws, Throwable t, Response response) {
        // Ignores failures of a socket that start has since replaced, so a late error can't mark
        // the new connection as dropped.
        if (ws != socket) return;
        open = false;
        socket = null;
        dropped = true;
    }
}
