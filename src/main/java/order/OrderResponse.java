/*
 * JSON model for a single-order reply: id and status, an OrderDetail describing what was bought
 * (title, subtitle, product, count), and an Order that pairs the store order id with a purchase
 * body.
 */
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

    @JsonKey("")
    public Order order;

    // The Play order behind it and the purchase as it was reported (request.ReportPurchaseRequest.purchase)
    public static class Order {
        @JsonKey("")
        public String orderId;

        /**
         * Typed as the body of a purchase-verify request, so the reply carries the purchase in
         * that request's shape.
         */
        @JsonKey("")
        public request.PurchaseVerifyRequest.Body purchase;
    }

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
