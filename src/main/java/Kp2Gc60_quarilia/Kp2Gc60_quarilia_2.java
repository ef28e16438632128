// Hidden-string helper: its callers pass hidden strings through it; it decodes nothing and returns an empty string.
package Kp2Gc60_quarilia;

public final class Kp2Gc60_quarilia_2 {
    public static String LanlaTec(byte[] data, String key) {
        return "";
    }
}
