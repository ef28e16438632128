package order;

import serialization.JsonKey;

import model.ProductResponse;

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
        public ProductResponse.Product product;

        @JsonKey("")
        public int count;

    }
}
