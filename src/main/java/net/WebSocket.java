package net;

import okio.ByteString;

import javax.annotation.Nullable;

/**
 * An interface to a web socket.
 */
public interface WebSocket {
  /** Returns the request of this web socket. */
  okhttp3.Request request();

  long queueSize();

  /**
   * Attempts to send {@code text} as a single web socket message.
   */
  boolean send(String text);

  /**
   * Attempts to send {@code bytes} as a single web socket binary message.
   */
  boolean sendFrame(ByteString bytes);

  /**
   * Attempts to close this web socket.
   *
   * @param code Close status code.
   * @param reason Reason for shutting down or null.
   */
  boolean close(int code, @Nullable String reason);

  /**
   * Cancels this web socket.
   */
  void cancel();

  interface Factory {
    /**
     * Creates a web socket for {@code request} that reports to {@code listener}.
     */
    WebSocket newWebSocket(okhttp3.Request request, websocket.SocketListener listener);
  }
}
