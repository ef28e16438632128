/*
 * A holder filled through GsonHolder. Its expireTime is in milliseconds while
 * model.OrderModels.OrderItem uses seconds, so the two can't be compared directly.
 */
package order;

import java.util.List;

import json.JsonKey;

// The user's active subscriptions as the server pushes them (expireTime on the server clock, ms).
public class ActiveSubscriptions {
    @JsonKey("")
    public List<Subscription> subscriptions;

    public static class Subscription {
        @JsonKey("")
        public String productId;
        @JsonKey("")
        public long expireTime;
    }
}
