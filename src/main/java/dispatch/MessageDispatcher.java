/*
 * Handles the binary socket's lifecycle calls: onOpen, then onMessage for each frame, then
 * onClosed or onError. It keeps SocketSession's authorized flag false at init, on close and on
 * error, and sets it true after any frame decodes. onOpen sends the login with an id from a
 * counter of its own. A frame that fails to decode is logged and dropped, leaving the flag
 * unchanged.
 */
package dispatch;

import android.util.Log;

import ZalviBex.PacketCodec;

import event.EventCenter;
import event.EventKey;

import java.nio.charset.StandardCharsets;

import model.ApiResponse;

import okio.ByteString;

import socket.SocketSession;
import socket.WebSocketManager;

import welriLor.PayloadReader;

// The binary connection's messages: logs in when the socket opens; the session is ready once a frame comes back.
// A pushed frame (PacketCodec) is posted as SERVER_MESSAGE: its route as action, its payload as body (PayloadReader
// with the schema it holds, keyed by the route, or the payload's JSON text when there is no schema).
public class MessageDispatcher {
    private static final String TAG = strings.StringDecoder.decode(new byte[]{}, "");
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    /**
     * Whether this reader holds a schema (getJson not null) decides how every payload below is
     * read.
     */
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
            // Set before the route check, so the login reply, which has no route, also marks the
            // session authorized.
            SocketSession.getInstance().setAuthorized(true);
            if (packet.getRoute() == null) return; // a reply (no route): the login's answer
            ApiResponse message = new ApiResponse();
            message.action = packet.getRoute();
            // With no schema, a payload of UTF-8 bytes {"a":1} is posted as that text; with a
            // schema, reader.decode maps the bytes by their route.
            message.body = reader.getJson() == null ? new String(packet.getBody(), StandardCharsets.UTF_8) : reader.decode(packet.getRoute(), packet.getBody());
            EventCenter.getInstance().dispatch(EventKey.SERVER_MESSAGE, message);
        } catch (Exception e) {
            // Only the exception's string form is logged under TAG, and no event is posted.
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
