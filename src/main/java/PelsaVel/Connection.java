package PelsaVel;

import javax.annotation.Nullable;

public interface Connection {
    okhttp3.Request options();
    boolean send(final String msg);
    boolean sendMessage(okio.ByteString message);
    void cancel();
    boolean close(final int code, final @Nullable String reason);
    long queueSize();

    interface Factory {
        Connection create(okhttp3.Request options, websocket.SocketListener listener);
    }
}
