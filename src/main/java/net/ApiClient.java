/*
 * One shared OkHttpClient serves every call, so its connections and threads are pooled. post never
 * blocks: it serialises the request, enqueues it and returns at once. The result arrives later
 * through deliver, which posts to AppContextHolder's handler so that callbacks never run on
 * OkHttp's thread. Transport failures, non-2xx codes and missing bodies all arrive the same way,
 * as a null body.
 */
package net;

import java.io.IOException;

import callback.ApiCallback;

import model.ApiResponse;

import obdeTia.AppContextHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// HTTP POST of a request object as JSON to an endpoint of the game's server (com.appsflyer.ServerAddresses.HTTP_BASE_URL);
// the reply comes back on the main thread as an ApiResponse (action = endpoint, body = reply, null on failure).
public class ApiClient {
    private static ApiClient instance;
    private final OkHttpClient client = new OkHttpClient();

    public static ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /**
     * Always returns true; success or failure is only known later, from the body passed to the
     * callback.
     */
    public boolean post(final String endpoint, Object request, final ApiCallback callback) {
        // Serialised with the shared Gson from GsonHolder, so JsonKey names apply to the request
        // fields.
        String json = com.appsflyer.GsonHolder.getGson().toJson(request);
        // The endpoint is joined to the base after a slash with no encoding, e.g. endpoint x gives
        // HTTP_BASE_URL/x.
        Request req = new Request.Builder().url(com.appsflyer.ServerAddresses.HTTP_BASE_URL + "/" + endpoint)
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(endpoint, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response, and with it the connection, on every
                // branch.
                try (Response r = response) {
                    deliver(endpoint, r.isSuccessful() && r.body() != null ? r.body().string() : null, callback);
                }
            }
        });
        return true;
    }

    private static void deliver(String endpoint, String body, final ApiCallback callback) {
        final ApiResponse event = new ApiResponse();
        event.action = endpoint;
        event.body = body;
        // With a null callback the result is dropped and nothing records it.
        if (callback != null) AppContextHolder.getHandler().post(() -> callback.onResult(event));
    }
}
