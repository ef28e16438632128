package com.appsflyer;

public class Subscription {

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String id;

    @GZcv8Xg_quarilia.NormeRia_2("")
    public long expireTime;
}
