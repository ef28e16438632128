/*
 * Message whose Body declares no fields; the constructor still sets the inherited type and a
 * non-null Body.
 */
package model;

public class EmptyRequest extends protocol.BaseMessage<EmptyRequest.Body> {

    public EmptyRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
    }
}
