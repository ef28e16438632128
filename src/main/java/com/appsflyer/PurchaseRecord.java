/*
 * Data holder pairing an order id with an item id for JSON mapping.
 */
package com.appsflyer;

public class PurchaseRecord {

    @json.JsonKey("")
    public String orderId;

    @json.JsonKey("")
    public String id;
}
