package socket;

import websocket.SocketListener;
import websocket.SocketResponse;
import websocket.SocketConnection;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import binary.ByteData;

import com.appsflyer.bGx2ufU_quarilia_2;
import util.LogUtil;
import obdeTia.AppContextHolder;

import request.HeartbeatRequest;

import account.UserConfig;

import connection.ConnectedSocket;

public class WebSocketManager extends SocketListener {

    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    private static WebSocketManager instance;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private String url = "";

    public String getUrl() {
        return this.url;
    }

    private ConnectedSocket socket;
    private boolean hasOverrideUrl = false;
    private String overrideUrl = null;

    public void setOverrideUrl(String overrideUrl) {
        this.hasOverrideUrl = true;
        this.overrideUrl = overrideUrl;
    }

    String[] urls;

    public void init() {
        dispatch.MessageDispatcher.getInstance().init();
    }

    // Picks the server URL from the user id, then the override, then the default.
    private String resolveUrl() {
        String resolvedUrl;
        String configUrl = UserConfig.getUid();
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
        if (this.urls == null) {
            this.urls = new String[bGx2ufU_quarilia_2.zJnDx3t_quarilia.length];
            String module = ValriVo.DeviceInfo.isDebug(AppContextHolder.getContext())
                    ? strings.StringDecoder.decode(new byte[]{}, "")
                    : strings.StringDecoder.decode(new byte[]{}, "");
            for (int i = 0; i < this.urls.length; i++) {
                String urlTemp = bGx2ufU_quarilia_2.zJnDx3t_quarilia[i] + module + strings.StringDecoder.decode(new byte[]{}, "");
                this.urls[i] = urlTemp;
                util.LogUtil.d(WebSocketManager.TAG, this.urls[i]);
            }
        }
        SocketConnection oldWebSocket = this.socket;
        this.socket = null;
        if (oldWebSocket != null) {
            oldWebSocket.cancel();
        }
        monitor.ConnectionMonitor.getInstance().onConnectStart();
        connection.SocketConnector.getInstance().connect(this.urls, new connection.SocketConnector.ConnectCallback() {
            @Override
            public void onFailed() {
                onSocketClosed(null, 0, "");
            }

            @Override
            public void onConnected(ConnectedSocket webSocket, SocketResponse response) {
                Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                monitor.ConnectionMonitor.getInstance().onConnectSuccess();
                WebSocketManager.this.hasOverrideUrl = false;
                WebSocketManager.this.overrideUrl = null;
                WebSocketManager.this.url = webSocket.getUrl();
                WebSocketManager.this.socket = webSocket;
                webSocket.setListener(WebSocketManager.this);
                WebSocketManager.this.onSocketOpen(webSocket, response);
            }
        });
    }

    boolean send(String text) {
        SocketConnection webSocket = this.socket;
        if (webSocket == null) {
            return false;
        }
        return webSocket.send(text);
    }

    public boolean sendMessage(protocol.SocketMessage data) {
        if ((data instanceof request.LoginRequest) || (data instanceof HeartbeatRequest) || SocketSession.getInstance().isAuthorized()) {
            return send(com.appsflyer.ftPDpYt_quarilia_2.ZalviVan().toJson(data));
        }
        return false;
    }

    public boolean sendBytes(byte[] data) {
        try {
            if (this.socket == null) {
                return false;
            }
            if (this.socket.sendBytes(ByteData.of(data))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onSocketOpen(SocketConnection webSocket, SocketResponse response) {
        if (this.socket != webSocket) {
            return;
        }
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onOpen();
    }

    @Override
    public void onSocketMessage(SocketConnection webSocket, ByteData bytes) {
        if (this.socket != webSocket) {
            return;
        }
        dispatch.MessageDispatcher.getInstance().onMessage(bytes);
    }

    @Override
    public void onSocketClosing(SocketConnection webSocket, int code, String reason) {
        if (this.socket != webSocket) {
            return;
        }
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onSocketClosed(SocketConnection webSocket, int code, String reason) {
        if (this.socket != webSocket) {
            return;
        }
        onClosed();
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onClosed(code, reason);
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        this.socket = null;
    }

    @Override
    public void onSocketFailure(SocketConnection webSocket, Throwable trwb, @Nullable SocketResponse response) {
        if (this.socket != webSocket) {
            return;
        }
        onClosed();
        LogUtil.d(WebSocketManager.TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        dispatch.MessageDispatcher.getInstance().onError(strings.StringDecoder.decode(new byte[]{}, ""));
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_FAILED, null);
    }
}
