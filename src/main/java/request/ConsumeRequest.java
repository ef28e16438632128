/*
 * A bare JSON body with a single numeric field, id.
 */
package request;

// Tells the game's server that the order (its server id) was delivered.
public class ConsumeRequest {
    @json.JsonKey("")
    public long id;
}
