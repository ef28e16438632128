/*
 * The constructor fixes the message type and creates an empty Body, so callers only need to fill
 * data.orderId before the message is sent.
 */
package request;

// Tells the server the game has delivered the item of an in-app order.
public class ConsumePurchaseRequest extends protocol.BaseMessage<ConsumePurchaseRequest.Body> {
    public ConsumePurchaseRequest() {
        this.type = protocol.MessageTypes.S2C_CONSUME_IAP_ITEM;
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String orderId;
    }
}
