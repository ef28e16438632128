// Stand-in for the OkSpin ad SDK's show/error reporter: logs each report under "OkSpin".
package com.jalvivik.ok.gp.utils;

import android.util.Log;

public class ErrorReporter {
    public static void reportOfferWallShown(String placementId) { Log.i("OkSpin", "OfferWall shown: " + placementId); }
    public static void reportInteractiveShown(String placementId) { Log.i("OkSpin", "Interactive shown: " + placementId); }
    public static void reportOfferWallError(String placementId, Error error) { Log.e("OkSpin", "OfferWall error: " + placementId + " " + error); }
    public static void reportInteractiveError(String placementId, Error error) { Log.e("OkSpin", "Interactive error: " + placementId + " " + error); }
}
