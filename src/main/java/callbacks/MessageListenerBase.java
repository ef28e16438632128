/*
 * Abstract class with one abstract method; each subclass decides how a message string is handled.
 */
package callbacks;

// Receives the server's messages that answer no request of the SocketClient.
public abstract class MessageListenerBase {
    public abstract void onMessage(String message);
}
