/*
 * Keeps one process-wide instance with a volatile authorized flag, so a write on one thread is
 * seen by reads on others; setAuthorized posts a SESSION_STATE event through EventCenter only when
 * the flag really changes.
 */
package socket;

// The binary connection's session (the old mode's session manager): ready once the server has answered after the
// socket opened.
public class SocketSession {
    private static final SocketSession INSTANCE = new SocketSession();
    private volatile boolean authorized;

    public enum State { READY, CLOSED }

    public static SocketSession getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    // Posts SESSION_STATE when the session becomes ready or ends (the old-mode orders wait on it).
    public void setAuthorized(boolean authorized) {
        // Comparing before the write means a repeated value posts nothing: true then true posts
        // READY once.
        boolean changed = this.authorized != authorized;
        this.authorized = authorized;
        if (changed) event.EventCenter.getInstance().dispatch(event.EventKey.SESSION_STATE, authorized ? State.READY : State.CLOSED);
    }
}
