/*
 * Called once for each request; the event's data holds the reply body as text.
 */
package socket;

// Receives the reply to one remote.RemoteBridge request.
public interface ResponseListener {
    void onEvent(model.ServiceEvent event);
}
