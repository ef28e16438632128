/*
 * Order message whose Body holds purchase token, signed data, order id and package name as
 * strings, all null until set; the constructor sets the inherited type and a new Body.
 */
package model;

public class OrderRequest extends protocol.BaseMessage<OrderRequest.Body> {

    public OrderRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String purchaseToken;

        @json.JsonKey("")
        public String signedData;

        @json.JsonKey("")
        public String orderId;

        @json.JsonKey("")
        public String packageName;
    }
}
