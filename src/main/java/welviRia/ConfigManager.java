package welviRia;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GsonHolder;
import obdeTia.AppContextHolder;

import model.Settings;
import model.Checkout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    private static final ConfigManager instance = new ConfigManager();

    private Settings.Envelope config = null;

    private Checkout.Address fileInfo = null;
    
    private String zipPath = "";

    public static ConfigManager getInstance() {
        return instance;
    }

    public void handleResponse(Checkout response) {
        if (response.data == null) return;
        Checkout.Order data = response.data;
        if (data.content != null) {
            Settings.Envelope config = new Settings.Envelope();
            config.content = data.content;
            config.code = data.reference;
            this.config = config;
            util.PrefsUtil.putString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(config), true);
        }
        if (data.address != null
                && !TextUtils.isEmpty(data.address.code)
                && !TextUtils.isEmpty(data.address.zip)) {
            this.fileInfo = data.address;
            util.PrefsUtil.putString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(data.address), true);
        }
        if (this.fileInfo != null && !TextUtils.isEmpty(this.fileInfo.zip)) {
            String zipPath = util.PrefsUtil.getString(AppContextHolder.getContext(), this.fileInfo.zip, "");
            if (!TextUtils.isEmpty(zipPath)) {
                this.zipPath = zipPath;
                if (ValriVo.DeviceInfo.isDebug(AppContextHolder.getContext())) {
                    Log.v(TAG, zipPath);
                }
            }
        }
        getConfig();

        // One value per params entry, looked up by a fixed key
        if (config != null && config.content != null
                && config.content.labels != null && !config.content.labels.isEmpty()) {
            try {
                Iterator<Map.Entry<String, Map<String, String>>> iterator =
                        config.content.labels.entrySet().iterator();
                Map<String, String> params = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    String channelKey = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
                    Map<String, String> channel = entry.getValue();
                    if (channel == null) continue;
                    String value = channel.get(channelKey);

                    params.put(entry.getKey(), value);
                }
                if (!params.isEmpty()) {
                    com.appsflyer.AdjustTracker.setParameters(params);
                }
            } catch (Exception ignored) {
            }
        }
        if (config != null && config.content != null
                && config.content.rules != null && !config.content.rules.isEmpty()) {
            ads.AdManager.getInstance().handleAdData(config.content.rules);
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
        if (config != null && config.content != null
                && config.content.overrides != null && !config.content.overrides.isEmpty()) {
            ads.AdManager.getInstance().handleIconConfig(GsonHolder.getGson().toJson(config.content.overrides));
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void saveJsonParams(String data) {
        try {
            JSONObject response = new JSONObject(data);
            JSONObject json = response.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            try {
                if (json.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))
                        && json.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject tracker = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    String adjustInit = json.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(adjustInit)) {
                        JSONObject params = new JSONObject();
                        params.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), tracker);
                        params.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), adjustInit);
                        String paramString = params.toString();
                        if (!TextUtils.isEmpty(paramString)) {
                            util.PrefsUtil.putString(AppContextHolder.getContext(),
                                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), paramString,
                                    true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject gg = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if (gg.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))
                            && gg.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                        String gi = gg.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(gi)) {
                            String igString = gg.toString();
                            if (!TextUtils.isEmpty(igString)) {
                                util.PrefsUtil.putString(AppContextHolder.getContext(),
                                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                                        igString, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Settings.Envelope getConfig() {
        if (config == null) {
            config = loadConfig();
        }
        return config;
    }

    public Checkout.Address getFileInfo() {
        if (fileInfo == null) {
            fileInfo = loadFileInfo();
        }
        return fileInfo;
    }

    // The remote config values read as the new mode's typed config (its pay part)
    public model.ConfigModels.RemoteConfig getRemoteConfig() {
        Settings.Envelope config = getConfig();
        return (config != null && config.content != null && config.content.attributes != null) ? GsonHolder.getGson().fromJson(
                GsonHolder.getGson().toJsonTree(config.content.attributes), model.ConfigModels.RemoteConfig.class) : null;
    }

    public float getSamplingRate() {
        Settings.Envelope config = getConfig();
        if (config != null && config.content != null && config.content.scale != null) {
            return config.content.scale.factor;
        }
        return 0;
    }

    private Settings.Envelope loadConfig() {
        String configString = util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(configString)) {
            Settings.Envelope config =
                    GsonHolder.getGson().fromJson(configString, Settings.Envelope.class);
            if (config != null && config.content != null) {
                return config;
            }
        }
        return null;
    }

    private Checkout.Address loadFileInfo() {
        String fileInfoString = util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(fileInfoString)) {
            Checkout.Address fileInfo =
                    GsonHolder.getGson().fromJson(fileInfoString,
                            Checkout.Address.class);
            if (fileInfo != null
                    && !TextUtils.isEmpty(fileInfo.code)
                    && !TextUtils.isEmpty(fileInfo.zip)) {
                return fileInfo;
            }
        }
        return null;
    }

    public boolean getEnableFunc(String func) {
        return getBooleanValue(func, false);
    }

    public boolean getBooleanValue(String key, boolean def) {
        Settings.Envelope config = getConfig();
        Map<String, ?> values =
                (config != null && config.content != null) ? config.content.attributes : null;
        if (values != null && values.containsKey(key)) {
            String value = String.valueOf(values.get(key));
            // Boolean.parseBoolean never throws, so numeric values are checked separately
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                return Boolean.parseBoolean(value);
            }
            try {
                return Double.parseDouble(value) == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + key);
        }
        return def;
    }

    public float getNumberValue(String key, float def) {
        Settings.Envelope config = getConfig();
        Map<String, ?> values =
                (config != null && config.content != null) ? config.content.attributes : null;
        if (values != null && values.containsKey(key)) {
            String value = String.valueOf(values.get(key));
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + key);
        }
        return def;
    }

    public String getStringValue(String key, String def) {
        Settings.Envelope config = getConfig();
        Map<String, ?> values =
                (config != null && config.content != null) ? config.content.attributes : null;
        if (values != null && values.containsKey(key)) {
            try {
                return values.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + key);
        }
        return def;
    }
}
