/*
 * Gives the billing module a static entry point. init stores the activity and listener in
 * BillingState, creates the BillingManager inside the BillingHelper singleton and logs a
 * device-info event. The other methods forward to that singleton. init must run before the other
 * calls, because the helper's billing client and BillingState.activity are only set there.
 * Purchase launches run on the stored activity's UI thread.
 */
package talronor;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import tracker.QuariliaTracker;
import decoder_quarilia.StringDecoder;

public class BillingFacade {
    private static String TAG = StringDecoder.decode(new byte[]{}, ""); 

    public static void init(Activity activity, BillingListener listener) {
        // The debug flag is set from the device-info check before anything here logs, so later
        // LogUtil output follows it.
        LogUtil.setDebug(ValriVo.DeviceInfo.isDebug(activity));
        BillingState.activity = activity;
        BillingState.listener = listener;
        BillingHelper.getInstance().init(activity);
        // The map is filled in an instance initializer of an anonymous ArrayMap subclass, then
        // sent to the tracker under a decoded event name.
        ArrayMap<String, Object> deviceInfoValueMap = new ArrayMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
            }
        };
        QuariliaTracker.logMap(
                StringDecoder.decode(new byte[]{}, ""),
                deviceInfoValueMap
        );
    }

    public static void onResume(Activity activity) {
        BillingHelper.getInstance().onResume(activity);
    }

    public static void destroy(Activity activity) {
        BillingHelper.getInstance().destroy(activity);
    }

    public static void setPayload(String payload) {
       BillingState.payload = payload;
    }

    public static void setBillingKey(String billingKey) {
        BillingState.billingKey = billingKey;
    }

    public static boolean isSubscription(String sku) {
        return BillingHelper.getInstance().isSubscription(sku);
    }

    public static boolean isBillingInitSuccess() {
        return BillingHelper.getInstance().isBillingInitSuccess();
    }

    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        BillingHelper.getInstance().setSkus(inAppSkus, subsSkus);
    }

    public static void restorePurchases() {
        BillingHelper.getInstance().restorePurchases();
    }

    public static void launchBillingFlow(
            String sku) {
        // Passes empty strings for the account and profile ids, so a plain launch carries no
        // per-user identifiers.
        launchFlow(sku, "", "");
    }

    public static void launchFlow(final String sku, final String obfuscatedAccountId,
                                  final String obfuscatedProfileId) {
        // Uses the activity saved by init; if init was never called, BillingState.activity is null
        // and this throws NullPointerException.
        BillingState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingHelper.getInstance().launchBillingFlow(sku,
                        obfuscatedAccountId, obfuscatedProfileId);
            }
        });
    }

    public static String getPrice(String sku) {
        return BillingHelper.getInstance().getPrice(sku);
    }

    public static String getPriceCurrencyCode(String sku) {
       return BillingHelper.getInstance().getPriceCurrencyCode(sku);
    }

    /**
     * The lookup result goes through Log directly at verbose level, so it is written even when
     * LogUtil debug output is off.
     */
    public static boolean isPurchased(String sku) {
        boolean state = BillingHelper.getInstance().isPurchased(sku);
        Log.v(TAG, sku + StringDecoder.decode(new byte[]{}, "") + state);
        return state;
    }

    public static long getPriceAmountMicros(String sku) {
        return BillingHelper.getInstance().getPriceAmountMicros(sku);
    }

    public static String getTitle(String sku) {
        return BillingHelper.getInstance().getTitle(sku);
    }
}
