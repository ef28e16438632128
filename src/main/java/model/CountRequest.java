package model;

public class CountRequest extends Protocol.Request<CountRequest.Body> {

    public CountRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public int count;

        @Json.Key("")
        public String label;
    }
}
