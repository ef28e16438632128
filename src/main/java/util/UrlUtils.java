/*
 * Picks the default websocket address and checks URL schemes.
 */
package util;

import com.appsflyer.ServerAddresses;

public class UrlUtils {
    public static String getDefaultUrl() {
        return ServerAddresses.WEBSOCKET_URLS[0];
    }

    public static boolean isValid(String url) {
        return url != null && (url.startsWith("ws://") || url.startsWith("wss://"));
    }
}
