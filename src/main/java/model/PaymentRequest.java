package model;

/**
 * <pre>
 * 支付详情
 * </pre>
 */
public class PaymentRequest extends Protocol.Request<PaymentRequest.Body> {

    public PaymentRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public float amount;

        @Json.Key("")
        public Object extra;

        @Json.Key("")
        public int versionCode;

        @Json.Key("")
        public String currency;

        @Json.Key("")
        public String orderNo;

        @Json.Key("")
        public int quantity;

        @Json.Key("")
        public String description;

        @Json.Key("")
        public String type;
    }
}
