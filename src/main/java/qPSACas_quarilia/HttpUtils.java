/*
 * Both calls block the calling thread for at most the 15-second whole-call timeout, and they share
 * one client and its connection pool.
 */
package qPSACas_quarilia;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// Blocking HTTP calls on OkHttp: the body of a successful answer, else null.
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build();

    public static String post(String url, String body) {
        return call(url, RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
    }

    public static String get(String url) {
        return call(url, null);
    }

    private static String call(String url, RequestBody body) {
        // A null body means GET and anything else means POST; try-with-resources closes the
        // response on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).method(body == null ? "GET" : "POST", body).build()).execute()) {
            // A non-2xx code and a missing body both give null, so callers can't tell them apart
            // from a network error.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
