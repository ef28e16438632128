/*
 * Each item pairs the numeric server id that AuthorizeRequest.itemId takes with a
 * model.ConfigModels.ProductItem. In-app products and subscriptions come in separate lists.
 */
package response;

import java.util.List;

// The game's server's products: each with its server id and its Play product.
public class ProductListResponse extends api.ApiResponse<ProductListResponse.ProductData> {
    public static class ProductData {
        @json.JsonKey("")
        public List<ProductItem> inAppProducts;
        @json.JsonKey("")
        public List<ProductItem> subscriptions;
    }

    public static class ProductItem {
        @json.JsonKey("")
        public long id;
        @json.JsonKey("")
        public model.ConfigModels.ProductItem product;
    }
}
