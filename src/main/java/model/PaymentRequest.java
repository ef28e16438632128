/*
 * Payment message: the constructor sets the inherited type and a new Body describing amount,
 * currency, order number, quantity, description and a body-level type.
 */
package model;

/**
 * <pre>
 * 支付详情
 * </pre>
 */
public class PaymentRequest extends protocol.BaseMessage<PaymentRequest.Body> {

    public PaymentRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public float amount;

        /**
         * Declared as Object, so a value of any type may be assigned here.
         */
        @json.JsonKey("")
        public Object extra;

        @json.JsonKey("")
        public int versionCode;

        @json.JsonKey("")
        public String currency;

        @json.JsonKey("")
        public String orderNo;

        @json.JsonKey("")
        public int quantity;

        @json.JsonKey("")
        public String description;

        /**
         * The Body's own type field, separate from the inherited message type that the constructor
         * sets.
         */
        @json.JsonKey("")
        public String type;
    }
}
