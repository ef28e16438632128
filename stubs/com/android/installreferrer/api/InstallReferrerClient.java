// Stand-in for the Play Install Referrer client: there is no Play Store here, so it hands back the referrer that a test
// or a run sets with InstallReferrerClient.setReferrer(...) (answer OK, posted to the main looper); with none set it
// answers SERVICE_UNAVAILABLE.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class InstallReferrerClient {
    private static final String TAG = "InstallReferrerClient";
    private static ReferrerDetails referrer;
    private boolean connected;

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test/run side: the referrer handed back, clicked and installed now; null for none. */
    public static synchronized void setReferrer(String installReferrer) {
        long now = System.currentTimeMillis() / 1000;
        referrer = installReferrer == null ? null : new ReferrerDetails(installReferrer, now, now);
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = referrer != null;
            Log.v(TAG, "startConnection: " + (connected ? "OK" : "SERVICE_UNAVAILABLE"));
            listener.onInstallReferrerSetupFinished(connected ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new IllegalStateException("not connected");
        }
        return referrer;
    }

    public void endConnection() {
        connected = false;
    }
}
