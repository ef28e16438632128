package connection;

import strings.StringCipher;

public class ReplyCodes {
    public static final String RELOGIN_MUST_DELAY = StringCipher.decode(new byte[]{}, "");
    public static final String CFC_MISMATCHED = StringCipher.decode(new byte[]{}, "");
    public static final String MUST_UPDATE = StringCipher.decode(new byte[]{}, "");
}
