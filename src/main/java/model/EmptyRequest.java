package model;

public class EmptyRequest extends Protocol.Request<EmptyRequest.Body> {

    public EmptyRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
    }
}
