package com.appsflyer;

public class ProductInfo {

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String id;

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String type;

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String title;

    @GZcv8Xg_quarilia.NormeRia_2("")
    public String price;
}
