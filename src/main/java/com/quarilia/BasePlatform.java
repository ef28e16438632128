/*
 * Brings the app-wide services up in a fixed order inside onCreate. The facade is initialised
 * first, then analytics, attribution, ads and the network receiver. Next the reconnect, socket and
 * service managers are set up, and the service manager is started. The facade's connect is called
 * last, after every manager it could rely on has run its init.
 */
package com.quarilia;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

// The app's Application (the manifest names Platform): the app-scope start, once per process and before the launcher's
// activity code: the facade, analytics, attribution, ads, the network receiver and the server connections, with their
// settings in plain form (the server: com.appsflyer.ServerAddresses).
public class BasePlatform extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The facade's init runs before its initAnalytics and connect calls, which all go through
        // the same getInstance singleton.
        MelneLia.QuariLiaManager.getInstance().init(this);
        MelneLia.QuariLiaManager.getInstance().initAnalytics(this);
        com.appsflyer.AdjustTracker.init(this, "adjust-app-token");
        com.appsflyer.AppLovinHelper.init(this, "banner-ad-unit", "interstitial-ad-unit", "rewarded-ad-unit", null, null);
        ads.AdManager.getInstance().init(this, adSettings());
        // The receiver is built with the Application and not stored here.
        new com.appsflyer.widget.AppsFlyerNetworkChangedReceiver(this);
        connection.ReconnectManager.getInstance().init();
        socket.WebSocketManager.getInstance().init();
        remote.ServiceManager.getInstance().init();
        // init comes before start on the same service manager instance.
        remote.ServiceManager.getInstance().start();
        MelneLia.QuariLiaManager.getInstance().connect();
    }

    // The in-house ad SDK's settings, under the keys sdk/AdSdk reads (hidden, so all "" at run time: the last one
    // stands for all): AdFly app key, app secret and unit id, OkSpin key, FlatAds app id and token.
    private static Map<String, String> adSettings() {
        Map<String, String> settings = new HashMap<>();
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "adfly-app-key");
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "adfly-app-secret");
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "adfly-unit-id");
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "okspin-key");
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "flatads-app-id");
        settings.put(crypt.StringDecoder.decode(new byte[]{ }, ""), "flatads-token");
        // Because the six keys are equal, the map returned here has one entry, and AdManager.init
        // receives only the last value.
        return settings;
    }

    // The launcher's part of the start: everything above runs before it, in the Application.
    public static void init(Activity activity) {
    }
}
