package com.appsflyer;

public class MarkerConstants {
    public static final String MARKER = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
}
