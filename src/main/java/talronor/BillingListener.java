package talronor;

public interface BillingListener {
    void onBillingReady();
    void onSubPurchase(String jsonPurchase, String signature);
    void onPurchaseJson(String jsonPurchase);
    void onError(int code);
}
