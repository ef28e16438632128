// Stand-in for the OkSpin ad SDK's manager: the placements it knows, its debug flag, and posting to the main thread.
// A placement the app loads becomes known, as the SDK learns it after init: an interactive whose page the game's
// server stand-in serves (/okspin/<id>).
package com.jalvivik.ok.gp.utils;

import android.os.Handler;
import android.os.Looper;

import com.jalvivik.ok.gp.model.Placement;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {
    private final Map<String, Placement> placementMap = new HashMap<>();

    public Map<String, Placement> getPlacementMap() { return placementMap; }

    public void load(String id) { placementMap.put(id, new Placement(0, true, 0, com.appsflyer.ServerAddresses.HTTP_BASE_URL + "/okspin/" + id)); }

    public static class Singleton {
        public static final SdkManager INSTANCE = new SdkManager();

        public static boolean isDebug() { return false; }

        public static void postRetry(Runnable action) { new Handler(Looper.getMainLooper()).post(action); }
    }
}
