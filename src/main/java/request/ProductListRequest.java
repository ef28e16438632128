/*
 * A bare JSON body; types lists the product kinds to fetch.
 */
package request;

import java.util.List;

// Asks the game's server for its products of the given types.
public class ProductListRequest {
    @json.JsonKey("")
    public List<String> types;
}
