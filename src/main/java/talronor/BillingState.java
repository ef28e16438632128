package talronor;

import android.app.Activity;

/**
 * mutable state holder of billing module
 */
public class BillingState {
    public static BillingListener listener;
    public static Activity activity;
    public static String payload = "";
    public static String billingKey = "";
}
