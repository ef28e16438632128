/*
 * The nested classes mirror the JSON tree: remote config, then pay config, then billing config,
 * then the two product lists. JsonKey names each field for GsonHolder.
 */
package model;

import java.util.List;

// The remote config's pay part: the Play products the server sells.
public class ConfigModels {
    public static class RemoteConfig {
        @json.JsonKey("")
        public PayConfig payConfig;
    }

    public static class PayConfig {
        @json.JsonKey("")
        public BillingConfig billingConfig;
    }

    public static class BillingConfig {
        @json.JsonKey("")
        public List<ProductItem> inAppProducts;
        @json.JsonKey("")
        public List<ProductItem> subsProducts;
    }

    /**
     * This class is also the product field of each response.ProductListResponse item.
     */
    public static class ProductItem {
        @json.JsonKey("")
        public String productId;
    }
}
