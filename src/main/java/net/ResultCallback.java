/*
 * Callback that is handed an OkHttp Response.
 */
package net;

public interface ResultCallback {
    void onResult(okhttp3.Response response);
}
