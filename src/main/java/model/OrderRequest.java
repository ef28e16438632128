package model;

public class OrderRequest extends Protocol.Request<OrderRequest.Body> {

    public OrderRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public String purchaseToken;

        @Json.Key("")
        public String signedData;

        @Json.Key("")
        public String orderId;

        @Json.Key("")
        public String packageName;
    }
}
