package connection;

import okhttp3.Response;
import okhttp3.WebSocket;
import websocket.SocketListener;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.appsflyer.ServerAddresses;
import util.LogUtil;
import obdeTia.AppContextHolder;

import request.LoginRequest;
import request.TokenRequest;

import talreLio.SourceManager;

import obdeTia.UserIdStore;

import strings.StringCipher;

public class WebSocketManager extends SocketListener {
    String[] urls;
    private static String TAG = StringCipher.decode(new byte[]{}, "");
    private static WebSocketManager instance;
    private String url = "";
    private ConnectedSocket socket;
    private boolean urlOverridden = false;

    private String overrideUid = null;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public void init() {
    }

    private String resolveUid() {
        String uid = UserIdStore.getUid();
        String id = null;
        if (!TextUtils.isEmpty(uid)) {
            id = extractUid(uid);
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") + id);
        } else if (null != overrideUid) {
            id = overrideUid;
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") + id);
        } else {
            id = obdeTia.DeviceInfo.getSecureSetting();
            Log.v(TAG, StringCipher.decode(new byte[]{}, "") + id);
        }
        return id;
    }

    private String extractUid(String userId) {
        String uid = "";
        if (TextUtils.isEmpty(userId)) {
            return uid;
        }
        if (!TextUtils.isEmpty(userId) && userId.contains(StringCipher.decode(new byte[]{}, ""))) {
            String[] splits = userId.split(StringCipher.decode(new byte[]{}, ""));
            if (splits.length > 1) {
                String last = splits[splits.length - 1];
                if (obdeTia.DeviceInfo.isValidUid(last)) {
                    uid = last;
                }
            }
        }
        return uid;
    }

    public void connect() {
        if (urlOverridden) {
            urls = null;
        }
        if (null == urls) {
            urls = new String[ServerAddresses.WEBSOCKET_URLS.length];
            String helloPath = ValriVo.DeviceInfo.isDebug(AppContextHolder.getContext()) ? StringCipher.decode(new byte[]{}, "") : StringCipher.decode(new byte[]{}, "");
            for (int i = 0; i < urls.length; i++) {
                urls[i] = ServerAddresses.WEBSOCKET_URLS[i] + helloPath;
                if (config.FeatureConfig.getInstance().isUidParamEnabled()) {
                    urls[i] += StringCipher.decode(new byte[]{}, "") + resolveUid();
                }
                if (config.FeatureConfig.getInstance().isSuffixParamEnabled()) {
                    if (config.FeatureConfig.getInstance().isUidParamEnabled()) {
                        urls[i] += StringCipher.decode(new byte[]{}, "");
                    } else {
                        urls[i] += StringCipher.decode(new byte[]{}, "");
                    }
                }
            }
        }
        if (socket != null) {
            WebSocket s = socket;
            socket = null;
            s.cancel();
        }
        stats.ConnectionStats.getInstance().onConnectStart();
        SourceManager.getInstance().request(urls, new SourceManager.Listener() {
            @Override
            public void onLoaded(ConnectedSocket opened, Response response) {
                Log.v(StringCipher.decode(new byte[]{}, ""), StringCipher.decode(new byte[]{}, ""));
                stats.ConnectionStats.getInstance().onConnectSuccess();
                urlOverridden = false;
                overrideUid = null;
                url = opened.getUrl();
                socket = opened;
                opened.setListener(WebSocketManager.this);
                WebSocketManager.this.onOpen(opened, response);
            }

            @Override
            public void onAllFailed() {
                WebSocketManager.this.onDisconnected(null, 0, "");
            }
        });
    }

    boolean send(final String msg) {
        if (socket == null) {
            return false;
        }
        return socket.send(msg);
    }

    public boolean sendMessage(protocol.BaseMessage<?> msg) {
        boolean sent = false;
        if (msg instanceof LoginRequest || msg instanceof TokenRequest || ConnectionManager.getInstance().isConnected()) {
            sent = send(com.appsflyer.GsonHolder.getGson().toJson(msg));
        }
        return sent;
    }

    @Override
    public void onOpen(final WebSocket s, Response r) {
        if (socket != s) {
            return;
        }
        LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_OPENED, null);
    }

    @Override
    public void onMessage(final WebSocket s, final String msg) {
        if (socket != s) {
            return;
        }
        LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
        model.ServerMessage message = com.appsflyer.GsonHolder.getGson().fromJson(msg, model.ServerMessage.class);
        message.rawJson = msg;
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_MESSAGE, message);
    }

    @Override
    public void onClosing(final WebSocket s, int code, String reason) {
        if (socket != s) {
            return;
        }
        LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
    }

    @Override
    public void onDisconnected(final WebSocket s, int code, String reason) {
        if (socket != s) {
            return;
        }
        onClosed();
        LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        socket = null;
    }

    @Override
    public void onFailure(WebSocket s, Throwable t, @Nullable Response r) {
        if (socket != s) {
            return;
        }
        onClosed();
        LogUtil.d(TAG, StringCipher.decode(new byte[]{}, ""));
        event.EventCenter.getInstance().dispatch(event.EventKey.SOCKET_FAILED, null);
    }

    public void setOverrideUid(String uid) {
        urlOverridden = true;
        this.overrideUid = uid;
    }

    public String getUrl() {
        return url;
    }
}
