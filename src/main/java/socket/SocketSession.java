package socket;

// The binary connection's session: authorized once the server has answered after the socket opened.
public class SocketSession {
    private static final SocketSession INSTANCE = new SocketSession();
    private volatile boolean authorized;

    public static SocketSession getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
