package welviRia;

import android.text.TextUtils;
import android.util.Log;

import obdeTia.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import model.Seeds;

import melnoZa.ActivityTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionManager {

    private static final ConversionManager INSTANCE;

    public String campaignId;
    private boolean eventSent = false;
    private Seeds.Holder currentConfig = null;
    public Seeds.Config config = null;
    public boolean lastEnabled = false;


    private static String TAG = "";

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new ConversionManager();
    }

    public static ConversionManager getInstance() {
        return INSTANCE;
    }

    public void updateConfig(Seeds.Holder config, JSONObject headers) {
        if (currentConfig == null) {
            currentConfig = config;
        }
        if (currentConfig.config == null || config.config == null) {
            return;
        }

        JSONObject swrveObj = null;
        try {
            swrveObj = headers.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        currentConfig.config.merge(config.config, swrveObj);
    }

    public Seeds.Holder getCurrentConfig() {
        return currentConfig;
    }

    public void handleConfig(Seeds.Config config, JSONObject headers) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.merge(config, headers);
            if (currentConfig != null && currentConfig.config != null
                    && this.config != null) {
                currentConfig.config.merge(this.config, headers);
            }
        }
        if (this.config.enabled != lastEnabled) {
            melnoZa.QuariLiaManager.getInstance()
                    .setConversionEnabled(this.config.enabled);

            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    this.config.enabled);
        }

        lastEnabled = this.config.enabled;

        // Persist the state once per process, even when it did not change
        if (!eventSent) {
            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    this.config.enabled);
            eventSent = true;
        }

        if (isEnabled()) {

            MobclickAgent.onEvent(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
    }


    public void setCampaignId(String campaignId) {
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }
        this.campaignId = campaignId;
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + campaignId);
        melnoZa.QuariLiaManager.getInstance()
                .setCampaignId(this.campaignId);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public float getThreshold() {
        if (config == null || !(config.factor >= 0.0F)) {
            return 100;
        } else {
            return config.factor;
        }
    }

    public void checkPending() {
        if (config == null && ActivityTracker.getInstance().ready) {
            melnoZa.QuariLiaManager.getInstance()
                    .setConversionEnabled(isEnabled());
        }
    }


    private boolean isAppsFlyerIdAvailable() {
        String appsflyerId = com.appsflyer.AdjustTracker.getStoredNetwork();
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + appsflyerId);
        return !TextUtils.isEmpty(appsflyerId);
    }


    public boolean isEnabled() {
        if (config != null) {
            return lastEnabled;
        } else if (socket.SocketSession.getInstance().isAuthorized()) {
            boolean enabled = isAppsFlyerIdAvailable();
            // Reads the stored flag, falling back to the AppsFlyer id check
            return util.PrefsUtil.getBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    Boolean.valueOf(enabled));
        } else {
            return lastEnabled;
        }
    }


}
