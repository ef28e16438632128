/*
 * Fully built by its constructor: the message id, the verify-token type, and a Body that holds
 * only the token.
 */
package request;

// Hands the user's token to the server for checking after the login.
public class TokenRequest extends protocol.BaseMessage<TokenRequest.Body> {
    public TokenRequest(String id, String token) {
        this.id = id;
        this.type = protocol.MessageTypes.S2C_VERIFY_TOKEN;
        this.data = new Body();
        this.data.token = token;
    }

    public static class Body {
        @json.JsonKey("")
        public String token;
    }
}
