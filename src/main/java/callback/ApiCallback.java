/*
 * Declares a single method, so callers can pass a lambda as the callback.
 */
package callback;

// The reply to a net.ApiClient POST: the endpoint as action, the reply's body as body (null when nothing came back).
public interface ApiCallback {
    void onResult(model.ApiResponse data);
}
