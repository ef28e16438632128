package util;

import com.appsflyer.bGx2ufU_quarilia_2;

public class UrlUtils {
    public static String getDefaultUrl() {
        return bGx2ufU_quarilia_2.zJnDx3t_quarilia[0];
    }

    public static boolean isValid(String url) {
        return url != null && (url.startsWith("ws://") || url.startsWith("wss://"));
    }
}
