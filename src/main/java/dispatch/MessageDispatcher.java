package dispatch;

import android.util.Log;

import ZalviBex.PacketCodec;

import event.EventCenter;
import event.EventKey;

import model.ServerMessage;

import okio.ByteString;

import socket.SocketSession;
import socket.WebSocketManager;

import welriLor.PayloadReader;

// The binary connection's messages: logs in when the socket opens; decodes each frame (PacketCodec, then
// PayloadReader with the schema it holds, keyed by the frame's route) and posts it as SOCKET_MESSAGE.
public class MessageDispatcher {
    private static final String TAG = strings.StringDecoder.decode(new byte[]{}, "");
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    public final PayloadReader reader = new PayloadReader();
    private int nextId;

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        SocketSession.getInstance().setAuthorized(false);
    }

    public void onOpen() {
        WebSocketManager.getInstance().sendMessage(new request.LoginRequest(String.valueOf(++nextId), obdeTia.UserIdStore.getUid()));
    }

    public void onMessage(ByteString bytes) {
        try {
            PacketCodec.Packet packet = PacketCodec.decode(bytes.toByteArray());
            ServerMessage message = new ServerMessage();
            message.id = String.valueOf(packet.getId());
            message.type = packet.getStr();
            message.body = reader.decode(packet.getStr(), packet.getBody());
            message.rawJson = message.body;
            SocketSession.getInstance().setAuthorized(true);
            EventCenter.getInstance().dispatch(EventKey.SOCKET_MESSAGE, message);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
    }

    public void onClosed(int code, String reason) {
        SocketSession.getInstance().setAuthorized(false);
    }

    public void onError(String message) {
        SocketSession.getInstance().setAuthorized(false);
    }
}
