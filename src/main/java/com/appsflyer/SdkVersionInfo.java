package com.appsflyer;

public class SdkVersionInfo {
    public static final int FORMAT_VERSION = 0x01;
    public static final String SDK_TAG = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
}
