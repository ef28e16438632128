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

    private GarviLix.FrequencyLimiter okSpinIcon = null;
    private GarviLix.FrequencyLimiter flatAdsIcon = null;




    /**
     * 应该刷新
     */
    private boolean shouldFlush() {

        return util.AppInfo.isDevMode();
    }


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
            public void onAdLoaded(String adbp) {

            }

            @Override
            public void onAdShown(String adpbp) {

            }

            @Override
            public void onAdClick(String adbp) {

                if(flatAdsIcon != null) {

                    flatAdsIcon.record();
                }
            }

            @Override
            public void onAdFailed(ErrorCode errorCode, String adbp) {

            }

            @Override
            public void onAdClosed(String adbp) {

            }
        });
    }



    public void handleConfig(JSONArray arr) {

        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));

        if(arr != null && arr.length() > 0) {

            for (int i=0; i<arr.length(); i++) {

                JSONObject obj = arr.optJSONObject(i);

                String name = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
                int width = -1;
                int height = -1;

                try {

                    Object nameObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(nameObj != null) {

                        name = nameObj.toString();
                    }


                    Object widthObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(widthObj != null) {

                        try {

                            String d = widthObj.toString();
                            Double dd = Double.parseDouble(d);
                            width = (int)(dd.doubleValue());
                        }catch (Exception e) {

                        }
                    }


                    Object heightObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if(heightObj != null) {

                        try {

                            String d = heightObj.toString();
                            Double dd = Double.parseDouble(d);
                            height = (int)(dd.doubleValue());
                        }catch (Exception e) {

                        }
                    }



                    Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + name + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + width + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + height);
                }catch (Exception e) {

                }



                if (TextUtils.equals(name, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {

                    okSpinIcon = new GarviLix.FrequencyLimiter(util.AppInfo.getApplication(), name);

                    okSpinIcon.setLimit(width);
                    okSpinIcon.setInterval(height);
                }else if (TextUtils.equals(name, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {

                    flatAdsIcon = new GarviLix.FrequencyLimiter(util.AppInfo.getApplication(), name);

                    flatAdsIcon.setLimit(width);
                    flatAdsIcon.setInterval(height);
                }
            }
        }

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
    public void adFlyShowIconAd(String adbp, int x, int y, int depth, int depthType, boolean closeable) {

        BrivoVel.RewardedAdManager.getInstance().showBanner(adbp, x, y, depth, depthType, closeable);
    }

    public void adFlyHideIconAd(String adbp) {

        BrivoVel.RewardedAdManager.getInstance().hideBanner(adbp);
    }




    /*--------okSpin----------------------*/
    public void okSpinLoadIconAd(String adbp) {

        bGx2ufU_quarilia.OkSpinClient.getInstance().loadIcon(adbp);
    }

    public boolean okSpinIsIconReady(String adbp) {

        return bGx2ufU_quarilia.OkSpinClient.getInstance().isIconReady(adbp);
    }

    public void okSpinShowIconAd(String adbp, int x, int y, int depth, int depthType) {

        if(okSpinIcon != null) {

            if(!okSpinIcon.allowed()) {

                return;
            }
        }

        bGx2ufU_quarilia.OkSpinClient.getInstance().showIcon(adbp, x, y, depth, depthType);
    }

    public void okSpinHideIconAd(String adbp) {

        bGx2ufU_quarilia.OkSpinClient.getInstance().hideIcon(adbp);
    }


    public boolean okSpinIsInteractiveReady(String adbp) {
        return bGx2ufU_quarilia.OkSpinClient.getInstance().isInteractiveReady(adbp);
    }

    public void okSpinOpenInteractive(String adbp) {

        if(okSpinIcon != null) {

            if(!okSpinIcon.allowed()) {

                return;
            }
        }

        bGx2ufU_quarilia.OkSpinClient.getInstance().openInteractive(adbp);
    }





    /*--------flatAds----------------------*/
    public void flatAdsShowIconAd(String adbp, int x, int y, int depth, int depthType) {

        if(flatAdsIcon != null) {

            if(!flatAdsIcon.allowed()) {

                return;
            }
        }

        DGF1Z2m_quarilia.FlatAdsClient.getInstance().showIcon(adbp, x, y, depth, depthType);
    }

    public void flatAdsHideIconAd(String adbp) {

        DGF1Z2m_quarilia.FlatAdsClient.getInstance().hideIcon(adbp);
    }
}
