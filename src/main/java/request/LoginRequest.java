/*
 * Built in one step: the constructor sets the message id, the login type and a body holding the
 * user's uid, so nothing else needs filling before it is sent.
 */
package request;

// Logs the user in on a fresh connection; the server's answer makes the connection usable.
public class LoginRequest extends protocol.BaseMessage<LoginRequest.Body> {
    public LoginRequest(String id, String uid) {
        this.id = id;
        this.type = protocol.ProtocolKeys.CONN_HANDLER_LOGIN;
        this.data = new Body();
        this.data.uid = uid;
    }

    public static class Body {
        @json.JsonKey("")
        public String uid;
    }
}
