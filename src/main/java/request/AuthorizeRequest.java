/*
 * itemId is the numeric server id from a ProductListResponse.ProductItem, not the product's string
 * id.
 */
package request;

// Asks the game's server to authorise buying the item (its server id) before the Play flow starts.
public class AuthorizeRequest {
    @json.JsonKey("")
    public long itemId;
}
