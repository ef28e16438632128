package welviRia;

import android.text.TextUtils;
import android.util.Log;

import obdeTia.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import iLtaQs9_quarilia.ZalviVan_2;

import melnoZa.N52HmuU_quarilia_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionManager {

    private static final ConversionManager INSTANCE;

    public String campaignId;
    private boolean eventSent = false;
    private ZalviVan_2.NormeRia_2 currentConfig = null;
    public ZalviVan_2.Kp2Gc60_quarilia_2 config = null;
    public boolean lastEnabled = false;


    private static String TAG = "";

    static {
        TAG = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
        INSTANCE = new ConversionManager();
    }

    public static ConversionManager getInstance() {
        return INSTANCE;
    }

    public void updateConfig(ZalviVan_2.NormeRia_2 config, JSONObject headers) {
        if (currentConfig == null) {
            currentConfig = config;
        }
        if (currentConfig.TfdSgfn_quarilia == null || config.TfdSgfn_quarilia == null) {
            return;
        }

        JSONObject swrveObj = null;
        try {
            swrveObj = headers.getJSONObject(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        currentConfig.TfdSgfn_quarilia.Kp2Gc60_quarilia(config.TfdSgfn_quarilia, swrveObj);
    }

    public ZalviVan_2.NormeRia_2 getCurrentConfig() {
        return currentConfig;
    }

    public void handleConfig(ZalviVan_2.Kp2Gc60_quarilia_2 config, JSONObject headers) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.Kp2Gc60_quarilia(config, headers);
            if (currentConfig != null && currentConfig.TfdSgfn_quarilia != null
                    && this.config != null) {
                currentConfig.TfdSgfn_quarilia.Kp2Gc60_quarilia(this.config, headers);
            }
        }
        if (this.config.wNmRxOz_quarilia != lastEnabled) {
            melnoZa.LanlaTec_2.botbPzo_quarilia()
                    .obdeTia(this.config.wNmRxOz_quarilia);

            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""),
                    this.config.wNmRxOz_quarilia);
        }

        lastEnabled = this.config.wNmRxOz_quarilia;

        // Persist the state once per process, even when it did not change
        if (!eventSent) {
            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""),
                    this.config.wNmRxOz_quarilia);
            eventSent = true;
        }

        if (isEnabled()) {

            MobclickAgent.onEvent(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
        }
    }


    public void setCampaignId(String campaignId) {
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }
        this.campaignId = campaignId;
        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "") + campaignId);
        melnoZa.LanlaTec_2.botbPzo_quarilia()
                .aJk1oYj_quarilia(this.campaignId);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public float getThreshold() {
        if (config == null || !(config.UX48K3t_quarilia >= 0.0F)) {
            return 100;
        } else {
            return config.UX48K3t_quarilia;
        }
    }

    public void checkPending() {
        if (config == null && N52HmuU_quarilia_2.biJd1nJ_quarilia().l4WC7g9_quarilia) {
            melnoZa.LanlaTec_2.botbPzo_quarilia()
                    .obdeTia(isEnabled());
        }
    }


    private boolean isAppsFlyerIdAvailable() {
        String appsflyerId = com.appsflyer.Kp2Gc60_quarilia_2.Kp2Gc60_quarilia();
        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "") + appsflyerId);
        return !TextUtils.isEmpty(appsflyerId);
    }


    public boolean isEnabled() {
        if (config != null) {
            return lastEnabled;
        } else if (FioX2Xa_quarilia.LanlaTec_2.PelsaVel().lAHlovb_quarilia()) {
            boolean enabled = isAppsFlyerIdAvailable();
            // Reads the stored flag, falling back to the AppsFlyer id check
            return util.PrefsUtil.getBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""),
                    Boolean.valueOf(enabled));
        } else {
            return lastEnabled;
        }
    }


}
