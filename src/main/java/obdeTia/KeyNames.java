package obdeTia;

public class KeyNames {
    public static final String URL_PREFIX_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String UID_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String MSGID_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String WSS_URL_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String APP_PAUSE_TIME_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String MM2_UID_LONG_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String MM2_UID_TOKEN_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String MM2_WSS_URL_PREFIX_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
}
