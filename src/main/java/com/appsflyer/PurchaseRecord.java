package com.appsflyer;

public class PurchaseRecord {

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String orderId;

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String id;
}
