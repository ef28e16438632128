// Hidden-string helper: its callers pass hidden strings through it; it decodes nothing and returns an empty string.
package model;

public final class StringCodec {
    public static final class Decoder {
        /**
         * Neither argument is read, so any input, null included, gives the same result.
         */
        public static String decode(byte[] data, String key) {
            return "";
        }
    }
}
