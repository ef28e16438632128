package com.appsflyer;

public class TokenConstants {
    public static final String TOKEN = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
}
