package aKXpKhJ_quarilia;

// A frame or payload that the codecs (ZalviBex.PacketCodec, welriLor.PayloadReader) cannot encode or decode.
public class Kp2Gc60_quarilia_2 extends Exception {
    public Kp2Gc60_quarilia_2(String message) {
        super(message);
    }

    public Kp2Gc60_quarilia_2(String message, Throwable cause) {
        super(message, cause);
    }
}
