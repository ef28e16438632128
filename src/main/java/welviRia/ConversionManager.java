/*
 * Holds the conversion configuration and decides whether conversion is on, pushing that state to
 * QuariLiaManager and to preferences. handleConfig adopts the first config, then merges later ones
 * into it and into the current holder's config. When the enabled flag changes, handleConfig pushes
 * and stores it. Before any config exists, isEnabled falls back to a stored flag if the session is
 * authorized, and checkPending pushes that answer once the activity tracker is ready. The campaign
 * id is kept and forwarded.
 */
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
    private boolean stateSaved = false;
    private Seeds.Holder currentConfig = null;
    public Seeds.Config config = null;
    /**
     * Mirrors the enabled flag of the last handled config; handleConfig compares against it to
     * spot a change.
     */
    public boolean lastEnabled = false;


    private static String TAG = "";

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new ConversionManager();
    }

    public static ConversionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first holder seen becomes current, so on that first call the holder is merged with
     * itself. A missing nested object is caught, and the merge then receives null JSON.
     */
    public void updateConfig(Seeds.Holder holder, JSONObject json) {
        if (currentConfig == null) {
            currentConfig = holder;
        }
        if (currentConfig.config == null || holder.config == null) {
            return;
        }

        JSONObject configJson = null;
        try {
            configJson = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        currentConfig.config.merge(holder.config, configJson);
    }

    public Seeds.Holder getCurrentConfig() {
        return currentConfig;
    }

    public void handleConfig(Seeds.Config config, JSONObject json) {
        if (this.config == null) {
            this.config = config;
        } else {
            this.config.merge(config, json);
            if (currentConfig != null && currentConfig.config != null
                    && this.config != null) {
                currentConfig.config.merge(this.config, json);
            }
        }
        // Example: with lastEnabled false, a config whose enabled is true pushes and stores true.
        // A repeat call with true skips this block.
        if (this.config.enabled != lastEnabled) {
            melnoZa.QuariLiaManager.getInstance()
                    .setConversionEnabled(this.config.enabled);

            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    this.config.enabled);
        }

        lastEnabled = this.config.enabled;

        // Persist the state once per process, even when it did not change
        if (!stateSaved) {
            util.PrefsUtil.putBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    this.config.enabled);
            stateSaved = true;
        }

        // An analytics event is sent on every call while conversion is enabled.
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
        // The negated test also sends NaN to the default. Example: a factor of -1 gives 100, and a
        // factor of 0.5 gives 0.5.
        if (config == null || !(config.factor >= 0.0F)) {
            return 100;
        } else {
            return config.factor;
        }
    }

    public void checkPending() {
        // Acts only before any config has been handled.
        if (config == null && ActivityTracker.getInstance().ready) {
            melnoZa.QuariLiaManager.getInstance()
                    .setConversionEnabled(isEnabled());
        }
    }


    private boolean hasStoredNetwork() {
        String storedNetwork = com.appsflyer.AdjustTracker.getStoredNetwork();
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + storedNetwork);
        return !TextUtils.isEmpty(storedNetwork);
    }


    public boolean isEnabled() {
        if (config != null) {
            return lastEnabled;
        } else if (socket.SocketSession.getInstance().isAuthorized()) {
            // Example: with no config, an authorized session and a non-empty stored network, true
            // is passed as the default for the stored flag.
            boolean enabled = hasStoredNetwork();
            // Reads the stored flag, falling back to the stored network check
            return util.PrefsUtil.getBoolean(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    enabled);
        } else {
            return lastEnabled;
        }
    }


}
