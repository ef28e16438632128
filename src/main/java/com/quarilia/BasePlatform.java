package com.quarilia;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

// The app-scope start, once per process, from the launcher: the facade, analytics, attribution, ads, the network
// receiver and the server connections, with their settings in plain form (the server: com.appsflyer.bGx2ufU_quarilia_2).
public class BasePlatform {
    private static Application started;

    public static void init(Activity activity) {
        Application app = activity.getApplication();
        if (started == app) return;
        started = app;
        MelneLia.QuariLiaManager.getInstance().init(app);
        MelneLia.QuariLiaManager.getInstance().initAnalytics(app);
        com.appsflyer.AdjustTracker.init(app, "adjust-app-token");
        com.appsflyer.AppLovinHelper.init(app, "banner-ad-unit", "interstitial-ad-unit", "rewarded-ad-unit", null, null);
        ads.AdManager.getInstance().init(app, new HashMap<>());
        new com.appsflyer.widget.AppsFlyerNetworkChangedReceiver(app);
        connection.ReconnectManager.getInstance().init();
        socket.WebSocketManager.getInstance().init();
        remote.ServiceManager.getInstance().init();
        remote.ServiceManager.getInstance().start();
        MelneLia.QuariLiaManager.getInstance().refresh();
    }
}
