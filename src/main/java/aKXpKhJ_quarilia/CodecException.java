/*
 * Checked exception carrying a message and, optionally, the underlying cause of an encode or
 * decode failure.
 */
package aKXpKhJ_quarilia;

// A frame or payload that the codecs (ZalviBex.PacketCodec, welriLor.PayloadReader) cannot encode or decode.
public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
