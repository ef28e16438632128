/*
 * A bare JSON body that nests only PurchaseVerifyRequest's Body, so no message type is sent along
 * with it.
 */
package request;

// Reports an in-app purchase (Play's purchase JSON, signature, package) and its Play order id to the game's server.
public class ReportPurchaseRequest {
    @json.JsonKey("")
    public PurchaseVerifyRequest.Body purchase;
    @json.JsonKey("")
    public String orderId;
}
