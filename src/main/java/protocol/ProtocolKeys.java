/*
 * Holds the string keys for connection handlers, user requests and notify messages. Each key is
 * computed once, during class initialization, by passing a byte array and a second string to
 * decoder.StringDecoder.decode. The fields are final, so the values stay fixed after loading and
 * every reader sees the same strings.
 */
package protocol;

public class ProtocolKeys {
    // handler
    public static final String CONN_HANDLER_TEST = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String CONN_HANDLER_LOGIN = decoder.StringDecoder.decode(new byte[]{}, "");

    // user handler
    public static final String USER_GOODS_LIST = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_EXCHANGE_ORDER = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_EXCHANGE_LIST = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_IAP_ORDER = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_IAP_CALLBACK = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_IAP_NOTIFY_ACK = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_SUBSCRIBE_ORDER = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_SUBSCRIBE_CALLBACK = decoder.StringDecoder.decode(new byte[]{}, "");

    // Notify 消息
    public static final String NOTIFY_PREFIX = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String RESPONSE_PREFIX = decoder.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_INFO = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String NOTIFY_UPDATE_USER_EXCHANGE = decoder.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_IAP = decoder.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_SUBSCRIBE = decoder.StringDecoder.decode(new byte[]{}, "");
}
