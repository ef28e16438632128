/*
 * Holds one token string, decoded once when the class loads.
 */
package com.appsflyer;

public class TokenConstants {
    public static final String TOKEN = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
}
