/*
 * Receives billing readiness, verified purchases and response codes from the billing helper.
 */
package talronor;

public interface BillingListener {
    void onBillingReady();
    void onInAppPurchase(String jsonPurchase, String signature);
    void onSubscriptionPurchase(String jsonPurchase);
    void onError(int code);
}
