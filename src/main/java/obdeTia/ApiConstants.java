package obdeTia;

public class ApiConstants {

    public static final String REPORT_EVENTS_PATH = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String REPORT_MSGID_PATH = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String USER_MSGID_PATH = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String USER_REPORT_PATH = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String PLACEHOLDER_A = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String PLACEHOLDER_B = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final int PLATFORM_ID = 1;

}
