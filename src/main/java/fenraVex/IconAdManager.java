/*
 * Wraps two icon-ad clients and a banner manager behind one singleton, gating show and open calls
 * with per-network FrequencyLimiter objects built from a JSON config. init registers client
 * listeners so that an OkSpinClient interactive open, or a FlatAdsClient ad click, calls record on
 * the matching limiter. handleConfig creates those limiters. Until it has seen a matching entry,
 * the limiter fields stay null and every show or open call goes straight to the client. Load,
 * readiness, hide and adFly banner calls are never gated.
 */
package fenraVex;

import android.text.TextUtils;
import android.util.Log;

import com.flatads.sdk.statics.ErrorCode;
import com.jalvivik.ok.gp.utils.Error;

import org.json.JSONArray;
import org.json.JSONObject;

public class IconAdManager {

    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    private static final IconAdManager INSTANCE = new IconAdManager();

    public static IconAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null means no config entry for this network has been handled yet; every use checks for null
     * before calling the limiter.
     */
    private GarviLix.FrequencyLimiter okSpinIcon = null;
    private GarviLix.FrequencyLimiter flatAdsIcon = null;




    /**
     * 应该刷新
     */
    private boolean shouldFlush() {

        return util.AppInfo.isDevMode();
    }


    /**
     * Must run for record to be called at all; without it the limiters are still consulted by
     * allowed but never told about opens or clicks.
     */
    public void init() {

        bGx2ufU_quarilia.OkSpinClient.getInstance().setListener(new bGx2ufU_quarilia.OkSpinListener() {

            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(Error error) {

            }


            @Override
            public void onIconReady(String adUnitId) {

            }

            @Override
            public void onIconLoadFailed(String adUnitId, Error error) {

            }

            @Override
            public void onIconClick(String adUnitId) {

            }

            @Override
            public void onIconShowFailed(String adUnitId, Error error) {

            }

            @Override
            public void onInteractiveOpen(String adUnitId) {

                // The callback may arrive before handleConfig has built a limiter, so such opens
                // are simply not recorded.
                if(okSpinIcon != null) {

                    okSpinIcon.record();
                }
            }

            @Override
            public void onInteractiveClose(String adUnitId) {

            }

            @Override
            public void onInteractiveOpenFailed(String adUnitId, Error error) {

            }

            @Override
            public void onOfferWallOpen(String adUnitId) {

            }

            @Override
            public void onOfferWallClose(String adUnitId) {

            }

            @Override
            public void onOfferWallOpenFailed(String adUnitId, Error error) {

            }
        });




        DGF1Z2m_quarilia.FlatAdsClient.getInstance().setListener(new DGF1Z2m_quarilia.FlatAdsListener() {

            @Override
            public void onAdLoaded(String id) {

            }

            @Override
            public void onAdShown(String id) {

            }

            @Override
            public void onAdClick(String id) {

                // For this network clicks are what get recorded, not impressions, whereas the
                // other client records interactive opens.
                if(flatAdsIcon != null) {

                    flatAdsIcon.record();
                }
            }

            @Override
            public void onAdFailed(ErrorCode errorCode, String id) {

            }

            @Override
            public void onAdClosed(String id) {

            }
        });
    }



    /**
     * Reads name, limit and interval from each array entry and builds a limiter for the two
     * recognised names. Entries with other names are skipped. A repeated name replaces the earlier
     * limiter, so the last entry wins.
     */
    public void handleConfig(JSONArray arr) {

        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));

        if(arr != null && arr.length() > 0) {

            for (int i=0; i<arr.length(); i++) {

                JSONObject obj = arr.optJSONObject(i);

                String name = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
                int limit = -1;
                int intervalSeconds = -1;

                // If an element is not a JSONObject, obj is null and the first opt throws
                // NullPointerException. The catch leaves name at its initial value and limit and
                // interval at -1.
                try {

                    Object nameObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(nameObj != null) {

                        name = nameObj.toString();
                    }


                    Object limitObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(limitObj != null) {

                        try {

                            // Parsing through Double accepts both "5" and 5.0; the cast truncates,
                            // so "5.9" becomes 5. A missing or unparsable value keeps -1.
                            limit = (int) Double.parseDouble(limitObj.toString());
                        }catch (Exception e) {

                        }
                    }


                    Object intervalObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(intervalObj != null) {

                        try {

                            intervalSeconds = (int) Double.parseDouble(intervalObj.toString());
                        }catch (Exception e) {

                        }
                    }



                    Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + name + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + limit + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + intervalSeconds);
                }catch (Exception e) {

                }



                if (TextUtils.equals(name, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {

                    // A fresh limiter is built for each matching entry, keyed by the application
                    // and the entry name.
                    okSpinIcon = new GarviLix.FrequencyLimiter(util.AppInfo.getApplication(), name);

                    okSpinIcon.setLimit(limit);
                    okSpinIcon.setInterval(intervalSeconds);
                }else if (TextUtils.equals(name, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {

                    flatAdsIcon = new GarviLix.FrequencyLimiter(util.AppInfo.getApplication(), name);

                    flatAdsIcon.setLimit(limit);
                    flatAdsIcon.setInterval(intervalSeconds);
                }
            }
        }

        // Runs even for a null or empty array, so in dev mode limiters from an earlier call are
        // reset too.
        if(shouldFlush()) {

            if(okSpinIcon != null) {

                okSpinIcon.reset();
            }

            if(flatAdsIcon != null) {

                flatAdsIcon.reset();
            }
        }
    }


    /*------------------adFly 悬浮图标------------------------*/
    public void adFlyShowIconAd(String id, int width, int height, int left, int top, boolean reposition) {

        // Delegates straight to the banner manager, with no frequency check.
        BrivoVel.RewardedAdManager.getInstance().showBanner(id, width, height, left, top, reposition);
    }

    public void adFlyHideIconAd(String id) {

        BrivoVel.RewardedAdManager.getInstance().hideBanner(id);
    }




    /*--------okSpin----------------------*/
    public void okSpinLoadIconAd(String id) {

        // Loading is never limited; only showing and opening consult the limiter.
        bGx2ufU_quarilia.OkSpinClient.getInstance().loadIcon(id);
    }

    public boolean okSpinIsIconReady(String id) {

        return bGx2ufU_quarilia.OkSpinClient.getInstance().isIconReady(id);
    }

    public void okSpinShowIconAd(String id, int width, int height, int left, int top) {

        // When the limiter refuses, the call returns silently: no client call and no callback.
        if(okSpinIcon != null) {

            if(!okSpinIcon.allowed()) {

                return;
            }
        }

        bGx2ufU_quarilia.OkSpinClient.getInstance().showIcon(id, width, height, left, top);
    }

    public void okSpinHideIconAd(String id) {

        bGx2ufU_quarilia.OkSpinClient.getInstance().hideIcon(id);
    }


    public boolean okSpinIsInteractiveReady(String id) {
        return bGx2ufU_quarilia.OkSpinClient.getInstance().isInteractiveReady(id);
    }

    public void okSpinOpenInteractive(String id) {

        // Uses the same okSpinIcon limiter as okSpinShowIconAd, so icon shows and interactive
        // opens share one allowance.
        if(okSpinIcon != null) {

            if(!okSpinIcon.allowed()) {

                return;
            }
        }

        bGx2ufU_quarilia.OkSpinClient.getInstance().openInteractive(id);
    }





    /*--------flatAds----------------------*/
    public void flatAdsShowIconAd(String id, int width, int height, int left, int top) {

        // Same gating as the other client: unchecked when no limiter exists, and a silent return
        // when allowed is false.
        if(flatAdsIcon != null) {

            if(!flatAdsIcon.allowed()) {

                return;
            }
        }

        DGF1Z2m_quarilia.FlatAdsClient.getInstance().showIcon(id, width, height, left, top);
    }

    /**
     * Hiding is never gated, so an icon can always be removed.
     */
    public void flatAdsHideIconAd(String id) {

        DGF1Z2m_quarilia.FlatAdsClient.getInstance().hideIcon(id);
    }
}
