/*
 * The constructor fixes the type to the subscribe callback and creates an empty Body. The caller
 * fills all four body fields before sending; none of them is checked here.
 */
package request;

// Reports a subscription purchase to the server.
public class PurchaseReportRequest extends protocol.BaseMessage<PurchaseReportRequest.Body> {
    public PurchaseReportRequest() {
        this.type = protocol.ProtocolKeys.USER_SUBSCRIBE_CALLBACK;
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String orderId;
        @json.JsonKey("")
        public String packageName;
        @json.JsonKey("")
        public String productId;
        @json.JsonKey("")
        public String purchaseToken;
    }
}
