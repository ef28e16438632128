/*
 * Counting message: the constructor sets the inherited type and a new Body holding an int count,
 * default 0, and a label string.
 */
package model;

public class CountRequest extends protocol.BaseMessage<CountRequest.Body> {

    public CountRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public int count;

        @json.JsonKey("")
        public String label;
    }
}
