/*
 * Holds two error strings, each decoded once when the class loads.
 */
package socket;

public class SocketErrors {
    public static final String reloginDelayError = strings.StringDecoder.decode(new byte[]{}, "");
    public static final String cfcMismatchError = strings.StringDecoder.decode(new byte[]{}, "");

}
