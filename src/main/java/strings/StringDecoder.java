// Hidden-string helper: its callers pass hidden strings through it; it decodes nothing and returns an empty string.
package strings;

public final class StringDecoder {
    /**
     * Neither argument is read, so a null array or a null key is accepted as well.
     */
    public static String decode(byte[] data, String key) {
        return "";
    }
}
