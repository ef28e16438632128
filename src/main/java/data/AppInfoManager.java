/*
 * An eagerly created singleton holding one mutable AppInfo. getAppInfo returns that same object
 * each time, so a change to billingKey is seen by every caller.
 */
package data;

// The app's own info the new-mode orders read: the Play licence key purchases are signed with
// (empty: the client checks only the purchase state and leaves the signature to the server).
public class AppInfoManager {
    private static final AppInfoManager instance = new AppInfoManager();
    private final AppInfo appInfo = new AppInfo();

    public static AppInfoManager getInstance() {
        return instance;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static class AppInfo {
        public String billingKey = "";
    }
}
