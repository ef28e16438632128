/*
 * Holds the C2S echo message type string, decoded once at class load.
 */
package protocol;

import codec.Decoder;

public class C2SMessages {
    public static final String C2S_ECHO = Decoder.decode(new byte[]{}, "");
}
