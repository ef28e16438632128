/*
 * Holds a format version number, 1, and a decoded SDK tag string.
 */
package com.appsflyer;

public class SdkVersionInfo {
    public static final int FORMAT_VERSION = 0x01;
    public static final String SDK_TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
}
