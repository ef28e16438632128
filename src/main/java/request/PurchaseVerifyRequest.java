/*
 * The constructor fixes the verify type and creates an empty Body. That Body class is also nested
 * inside request.ReportPurchaseRequest for the HTTP report.
 */
package request;

// Asks the server to verify an in-app purchase (Play's purchase JSON and its signature) and credit its order.
public class PurchaseVerifyRequest extends protocol.BaseMessage<PurchaseVerifyRequest.Body> {
    public PurchaseVerifyRequest() {
        this.type = protocol.MessageTypes.S2C_IAP_VERIFY_TOKEN;
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String purchaseData;
        @json.JsonKey("")
        public String signature;
        @json.JsonKey("")
        public String packageName;
    }
}
