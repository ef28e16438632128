/*
 * Response model for a product listing. The payload is a group with a title, an integer status and
 * a list of products. Each product carries an id, stock, price, discount, currency and descriptive
 * strings.
 */
package model;

import java.util.List;

import api.ApiResponse;
import json.JsonKey;

public class Products extends ApiResponse<Products.ProductGroup> {
    public static class ProductGroup {
        /**
         * A single product elsewhere is read through ProductSet.Item, which extends Product.
         */
        @JsonKey("")
        public List<Product> products;
        @JsonKey("")
        public String title;
        @JsonKey("")
        public int status;
    }

    public static class Product {
        @JsonKey("")
        public String iconUrl;
        @JsonKey("")
        public int id;
        @JsonKey("")
        public int stock;
        /**
         * Price and discount are floats, so exact decimal amounts are not kept.
         */
        @JsonKey("")
        public float price;
        @JsonKey("")
        public String sku;
        @JsonKey("")
        public String description;
        @JsonKey("")
        public float discount;
        @JsonKey("")
        public String name;
        @JsonKey("")
        public String currency;
        @JsonKey("")
        public String type;
    }
}
