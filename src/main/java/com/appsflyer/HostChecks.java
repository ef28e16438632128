/*
 * Compares expected values against the running app. The hosts are matched against markers, the
 * package name against the Context, and the app id and channel against
 * com.android.game.BuildConfig. Each field starts as a string from
 * Kp2Gc60_quarilia.StringDecoder.decode at class load. The host, package, app id and channel
 * fields are public and mutable, so each check uses whatever value was last assigned.
 */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

public class HostChecks {

    public static final String keyOne = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String keyTwo = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String keyThree = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String keyFour = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static final String keyFive = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    private static String tokenKey = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static String primaryHost = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static String secondaryHost = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static String packageName = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static String appId = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    public static String channel = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    /**
     * Returns true if primaryHost contains the first marker or secondaryHost contains either of
     * the other two. The tests run left to right and stop at the first match.
     */
    public static boolean isSuspicious() {
        return primaryHost.contains(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) ||
                secondaryHost.contains(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) ||
                secondaryHost.contains(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Uses TextUtils.equals, so two nulls count as equal and a null on only one side does not
     * match.
     */
    public static boolean isPackageMatch(Context context) {
        return TextUtils.equals(packageName, context.getPackageName());
    }

    // Compares the expected app id with the one this app is built with
    public static boolean isAppIdMatch() {
        String value = appId;
        return TextUtils.equals(value, com.android.game.BuildConfig.APPLICATION_ID);
    }

    // Compares the expected channel with the one this app is built with
    public static boolean isChannelMatch() {
        String value = channel;
        return TextUtils.equals(value, com.android.game.BuildConfig.CHANNEL);
    }
}
