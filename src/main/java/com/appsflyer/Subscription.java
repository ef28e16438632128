package com.appsflyer;

/**
 * Data holder for a subscription id and its expiry time, mapped to JSON.
 */
public class Subscription {

    @json.JsonKey("")
    public String id;

    @json.JsonKey("")
    public long expireTime;
}
