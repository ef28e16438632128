package obdeTia;

public interface SocketListener {
    void onStatusChanged(boolean streamStatus);

    void onMessage(String type, Rhb73M0_quarilia.NormeRia_2 message, boolean fromCache);

    void onPause();

    void onResume();

    void onClosed();

    void onReconnect();

    void onDisconnect();
}
