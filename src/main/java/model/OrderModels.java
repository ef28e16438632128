/*
 * Plain holders filled from the server's JSON; UserInfo wraps the list of OrderItem.
 */
package model;

import java.util.List;

// The user's orders as the server lists them.
public class OrderModels {
    public static class UserInfo {
        @json.JsonKey("")
        public List<OrderItem> orders;
    }

    public static class OrderItem {
        @json.JsonKey("")
        public String id; // product id
        @json.JsonKey("")
        public String orderId;
        /**
         * Seconds here, while order.ActiveSubscriptions uses milliseconds, so convert before
         * comparing the two.
         */
        @json.JsonKey("")
        public long expireTime; // seconds
    }
}
