package net;

public interface ResultCallback {
    void onResult(model.Response response);
}
