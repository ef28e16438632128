package callback;

// The reply to a net.ApiClient POST: the endpoint as eventName, the reply's body as data (null when nothing came back).
public interface ApiCallback {
    void onResult(model.ServiceEvent data);
}
