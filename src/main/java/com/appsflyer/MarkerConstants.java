/*
 * Holds one marker string, decoded once when the class loads.
 */
package com.appsflyer;

public class MarkerConstants {
    public static final String MARKER = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
}
