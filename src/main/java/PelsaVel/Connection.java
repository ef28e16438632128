package PelsaVel;

import javax.annotation.Nullable;

public interface Connection {
    osB2WJ5_quarilia_2 options();
    boolean send(final String msg);
    boolean sendMessage(cIbDNHt_quarilia.GarviLix_2 message);
    void cancel();
    boolean close(final int code, final @Nullable String reason);
    long queueSize();

    interface Factory {
        Connection create(osB2WJ5_quarilia_2 options, J1Q1HNF_quarilia_2 listener);
    }
}
