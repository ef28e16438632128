/*
 * Manages one process-wide WebSocket and bridges it to MessageDispatcher. connect cancels the
 * current socket and hands candidate addresses to SelectorManager; the socket it reports becomes
 * current and gets this object as its listener. Each socket callback first checks that it comes
 * from the current socket, then forwards open, message, close or failure to the dispatcher. Close
 * and failure also clear the socket and post an EventCenter event.
 */
package socket;

import websocket.SocketListener;
import okhttp3.Response;
import okhttp3.WebSocket;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import okio.ByteString;

import com.appsflyer.ServerAddresses;
import util.LogUtil;
import obdeTia.AppContextHolder;

import request.HeartbeatRequest;

import obdeTia.UserIdStore;

import connection.ConnectedSocket;
import dorviNex.SelectorManager;

public class WebSocketManager extends SocketListener {

    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    private static WebSocketManager instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    /**
     * Address of the last socket that connected; a failed connect leaves it unchanged.
     */
    private String url = "";

    public String getUrl() {
        return this.url;
    }

    /**
     * Null while connecting and after a close or failure; the callbacks compare against it to drop
     * events from sockets that are no longer current.
     */
    private ConnectedSocket socket;
    /**
     * When true, the next connect tries only the resolveUrl() address instead of the full list.
     */
    private boolean hasOverrideUrl = false;
    private String overrideUrl = null;

    /**
     * A null argument still sets the flag, so the next connect uses one address, taken from the
     * user id or the default.
     */
    public void setOverrideUrl(String overrideUrl) {
        this.hasOverrideUrl = true;
        this.overrideUrl = overrideUrl;
    }

    String[] urls;

    /**
     * Only prepares the dispatcher; a socket is opened by a separate connect call.
     */
    public void init() {
        dispatch.MessageDispatcher.getInstance().init();
    }

    // Picks the server URL from the user id, then the override, then the default.
    private String resolveUrl() {
        String resolvedUrl;
        String configUrl = UserIdStore.getUid();
        if (!TextUtils.isEmpty(configUrl)) {
            resolvedUrl = extractUrl(configUrl);
            Log.v(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, "") + resolvedUrl);
        } else if (this.overrideUrl != null) {
            resolvedUrl = this.overrideUrl;
            Log.v(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, "") + resolvedUrl);
        } else {
            resolvedUrl = util.UrlUtils.getDefaultUrl();
            Log.v(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, "") + resolvedUrl);
        }
        return resolvedUrl;
    }

    /**
     * Example: a value that splits into three pieces yields the third if UrlUtils accepts it. With
     * no separator, one piece or an invalid last piece the result is empty, and resolveUrl returns
     * that rather than trying the override or default.
     */
    private String extractUrl(String configUrl) {
        if (TextUtils.isEmpty(configUrl)) {
            return "";
        }
        if (!TextUtils.isEmpty(configUrl) && configUrl.contains(strings.StringDecoder.decode(new byte[]{}, ""))) {
            String[] split = configUrl.split(strings.StringDecoder.decode(new byte[]{}, ""));
            if (split.length > 1) {
                String tmp = split[split.length - 1];
                if (util.UrlUtils.isValid(tmp)) {
                    return tmp;
                }
            }
        }
        return "";
    }

    public void connect() {
        // Built once. With three base addresses, urls gets three entries, each being base plus
        // debug-or-release module plus a fixed suffix.
        if (this.urls == null) {
            this.urls = new String[ServerAddresses.WEBSOCKET_URLS.length];
            String module = ValriVo.DeviceInfo.isDebug(AppContextHolder.getContext())
                    ? strings.StringDecoder.decode(new byte[]{}, "")
                    : strings.StringDecoder.decode(new byte[]{}, "");
            for (int i = 0; i < this.urls.length; i++) {
                this.urls[i] = ServerAddresses.WEBSOCKET_URLS[i] + module + strings.StringDecoder.decode(new byte[]{}, "");
                util.LogUtil.d(WebSocketManager.TAG, this.urls[i]);
            }
        }
        // The field is cleared before cancelling, so the old socket's close or failure callbacks
        // fail the identity check and report nothing.
        WebSocket oldWebSocket = this.socket;
        this.socket = null;
        if (oldWebSocket != null) {
            oldWebSocket.cancel();
        }
        stats.ConnectionStats.getInstance().onConnectStart();
        SelectorManager.getInstance().start(this.hasOverrideUrl ? new String[]{resolveUrl()} : this.urls, new SelectorManager.Callback() {
            @Override
            public void onFinished() {
                // With null, the identity check passes only while no result has been stored; the
                // dispatcher then sees code 0.
                onSocketClosed(null, 0, "");
            }

            @Override
            public void onResult(ConnectedSocket webSocket, Response response) {
                Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                stats.ConnectionStats.getInstance().onConnectSuccess();
                // Clearing the override makes later reconnects use the full address list again.
                WebSocketManager.this.hasOverrideUrl = false;
                WebSocketManager.this.overrideUrl = null;
                WebSocketManager.this.url = webSocket.getUrl();
                WebSocketManager.this.socket = webSocket;
                // The listener is attached before onSocketOpen, which passes its check because
                // socket was set just above.
                webSocket.setListener(WebSocketManager.this);
                WebSocketManager.this.onSocketOpen(webSocket, response);
            }
        });
    }

    boolean send(String text) {
        WebSocket webSocket = this.socket;
        if (webSocket == null) {
            return false;
        }
        return webSocket.send(text);
    }

    public boolean sendMessage(protocol.BaseMessage<?> data) {
        // Before authorization only login and heartbeat messages go out; anything else returns
        // false.
        if ((data instanceof request.LoginRequest) || (data instanceof HeartbeatRequest) || SocketSession.getInstance().isAuthorized()) {
            return send(com.appsflyer.GsonHolder.getGson().toJson(data));
        }
        return false;
    }

    /**
     * Any exception while sending is caught and reported as false.
     */
    public boolean sendBytes(byte[] data) {
        try {
            if (this.socket == null) {
                return false;
            }
            if (this.socket.send(ByteString.of(data))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onSocketOpen(WebSocket webSocket, Response response) {
        if (this.socket != webSocket) {
            return;
        }
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onOpen();
    }

    @Override
    public void onSocketMessage(WebSocket webSocket, ByteString bytes) {
        if (this.socket != webSocket) {
            return;
        }
        dispatch.MessageDispatcher.getInstance().onMessage(bytes);
    }

    @Override
    public void onSocketClosing(WebSocket webSocket, int code, String reason) {
        if (this.socket != webSocket) {
            return;
        }
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onSocketClosed(WebSocket webSocket, int code, String reason) {
        if (this.socket != webSocket) {
            return;
        }
        // The socket is cleared first, so send returns false while the dispatcher and event
        // listeners handle the close.
        onClosed();
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onClosed(code, reason);
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        this.socket = null;
    }

    @Override
    public void onSocketFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        if (this.socket != webSocket) {
            return;
        }
        // Same order as a close: drop the socket, then notify the dispatcher and broadcast
        // SOCKET_FAILED.
        onClosed();
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onError(strings.StringDecoder.decode(new byte[]{}, ""));
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_FAILED, null);
    }
}
