/*
 * Message type strings for the protocol, prefixed S2C or C2S, each decoded by Decoder.decode once
 * when the class loads and then shared as constants. The S2C echo type is here, while its C2S
 * counterpart lives in C2SMessages. Most entries are S2C only, but create order, get order and the
 * P_MAX config each have both a C2S and an S2C constant.
 */
package protocol;

import codec.Decoder;

public class MessageTypes {
    public static final String S2C_ECHO = Decoder.decode(new byte[]{}, "");
    public static final String S2C_REG_LOGIN = Decoder.decode(new byte[]{}, "");
    public static final String S2C_INFO = Decoder.decode(new byte[]{}, "");
    public static final String S2C_HEARTBEAT = Decoder.decode(new byte[]{}, "");
    public static final String S2C_VERIFY_TOKEN = Decoder.decode(new byte[]{}, "");
    public static final String S2C_IAP_VERIFY_TOKEN = Decoder.decode(new byte[]{}, "");
    public static final String S2C_CONSUME_IAP_ITEM = Decoder.decode(new byte[]{}, "");
    /**
     * Create order, get order and P_MAX config each come as a C2S and S2C pair.
     */
    public static final String C2S_CREATE_ORDER = Decoder.decode(new byte[]{}, "");
    public static final String S2C_CREATE_ORDER = Decoder.decode(new byte[]{}, "");
    public static final String C2S_GET_ORDER = Decoder.decode(new byte[]{}, "");
    public static final String S2C_GET_ORDER = Decoder.decode(new byte[]{}, "");
    public static final String S2C_PUSH_GIFT_CARD_INFO = Decoder.decode(new byte[]{}, "");
    public static final String C2S_GET_P_MAX_CONFIG = Decoder.decode(new byte[]{}, "");
    public static final String S2C_GET_P_MAX_CONFIG = Decoder.decode(new byte[]{}, "");
    public static final String S2C_UPDATE_ORDER_STATE = Decoder.decode(new byte[]{}, "");
}
