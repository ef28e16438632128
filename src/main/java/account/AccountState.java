/*
 * Keeps one static flag for the whole process; it starts true and setActive overwrites it.
 */
package account;

// Whether the account counts as active (ReconnectManager clears it on a disconnect when FeatureConfig says so).
public class AccountState {
    private static boolean active = true;

    public static void setActive(boolean value) {
        active = value;
    }
}
