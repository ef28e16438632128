/*
 * Plain data holder for a product; json.JsonKey annotations map its five fields to JSON.
 */
package com.appsflyer;

public class ProductInfo {

    @json.JsonKey("")
    public String id;

    @json.JsonKey("")
    public String type;

    @json.JsonKey("")
    public String title;

    @json.JsonKey("")
    public String price;

    @json.JsonKey("")
    public String currency;
}
