package model;

public class ProductRequest extends Protocol.Request<ProductRequest.Body> {

    public ProductRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public String title;

        @Json.Key("")
        public int versionCode;

        @Json.Key("")
        public int id;

        @Json.Key("")
        public String type;

        @Json.Key("")
        public int retryCount = 0;
    }
}
