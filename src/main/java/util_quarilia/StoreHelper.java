package util_quarilia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

// Opens an app's store page (the Play Store app, else the web page), with the campaign as the install referrer.
public class StoreHelper {
    public static void openStore(Activity activity, String packageName, String campaign) {
        // The referrer is added only for a non-empty campaign, encoded whole: package a.b with
        // campaign x gives details?id=a.b&referrer=utm_campaign%3Dx.
        String query = "details?id=" + packageName + (TextUtils.isEmpty(campaign) ? "" : "&referrer=" + Uri.encode("utm_campaign=" + campaign));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)).setPackage("com.android.vending"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }
}
