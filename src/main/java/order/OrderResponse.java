package order;

import json.JsonKey;

import model.Products;

public class OrderResponse {
    @JsonKey("")
    public long id;

    @JsonKey("")
    public int status;

    @JsonKey("")
    public OrderDetail detail;

    public class OrderDetail {
        @JsonKey("")
        public String title;

        @JsonKey("")
        public String subtitle;

        @JsonKey("")
        public Products.Product product;

        @JsonKey("")
        public int count;

    }
}
