/*
 * Holds a single configuration key, decoded once when the class loads.
 */
package com.appsflyer;

public class ConfigConstants {

    public static final String CONFIG_KEY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
}
