package request;

// Keeps the connection alive; the socket manager lets it through before the session is authorized.
public class HeartbeatRequest extends protocol.BaseMessage<Object> {
}
