// Hidden-string helper: its callers pass hidden strings through it; it decodes nothing and returns an empty string.
package Kp2Gc60_quarilia;

public final class StringDecoder {
    /**
     * Neither data nor key is read or changed by this method.
     */
    public static String decode(byte[] data, String key) {
        return "";
    }
}
