/*
 * JSON model for an order-list reply: order id and status, a list of items plus a single item,
 * each item carrying id, title, subtitle, count and extra text.
 */
package order;

import json.JsonKey;

import java.util.List;

public class OrderListResponse {
    @JsonKey("")
    public long id;

    @JsonKey("")
    public int status;

    @JsonKey("")
    public List<OrderItem> items;

    @JsonKey("")
    public OrderItem item;

    public class OrderItem {
        @JsonKey("")
        public long itemId;

        @JsonKey("")
        public String title;

        @JsonKey("")
        public String subtitle;

        @JsonKey("")
        public int count;

        @JsonKey("")
        public String extra;

    }
}
