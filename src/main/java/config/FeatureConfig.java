/*
 * A singleton of public boolean fields that any code may set directly. All of them start false, so
 * by default the URLs stay plain and the active flag is kept on disconnect.
 */
package config;

// Switches of the connection: add the uid / a suffix to the server URLs, drop the account's active flag on disconnect.
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();
    public boolean uidParam;
    public boolean suffixParam;
    public boolean deactivateOnDisconnect;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isUidParamEnabled() {
        return uidParam;
    }

    public boolean isSuffixParamEnabled() {
        return suffixParam;
    }

    public boolean shouldDeactivateOnDisconnect() {
        return deactivateOnDisconnect;
    }
}
