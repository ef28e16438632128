package obdeTia;

public interface SocketListener {
    void onStatusChanged(boolean streamStatus);

    void onMessage(String type, events.BaseEvent message, boolean fromCache);

    void onPause();

    void onResume();

    void onClosed();

    void onReconnect();

    void onDisconnect();
}
