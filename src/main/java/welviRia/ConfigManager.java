package welviRia;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ftPDpYt_quarilia_2;
import obdeTia.AppContextHolder;

import iLtaQs9_quarilia.Kp2Gc60_quarilia_2.CNdWSQI_quarilia_2;
import iLtaQs9_quarilia.BrivoVel_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    private static String TAG = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
    private static final ConfigManager instance = new ConfigManager();

    private CNdWSQI_quarilia_2 config = null;

    private BrivoVel_2.Kp2Gc60_quarilia_2 fileInfo = null;
    
    private String zipPath = "";

    public static ConfigManager getInstance() {
        return instance;
    }

    public void handleResponse(BrivoVel_2 response) {
        if (response.data == null) return;
        BrivoVel_2.LanlaTec_2 data = (BrivoVel_2.LanlaTec_2) response.data;
        if (data.USUzIut_quarilia != null) {
            CNdWSQI_quarilia_2 config = new CNdWSQI_quarilia_2();
            config.USUzIut_quarilia = data.USUzIut_quarilia;
            config.GIS2E81_quarilia = data.gN2Ozjy_quarilia;
            this.config = config;
        }
        if (data.uzvzf33_quarilia != null
                && !TextUtils.isEmpty(data.uzvzf33_quarilia.GIS2E81_quarilia)
                && !TextUtils.isEmpty(data.uzvzf33_quarilia.zip)) {
            this.fileInfo = data.uzvzf33_quarilia;
        }
        if (this.fileInfo != null && !TextUtils.isEmpty(this.fileInfo.zip)) {
            String zipPath = ValriVo.NormeRia_2.M2S7sGb_quarilia(this.fileInfo.zip);
            if (!TextUtils.isEmpty(zipPath)) {
                this.zipPath = zipPath;
                if (ValriVo.DeviceInfo.isDebug(AppContextHolder.getContext())) {
                    Log.v(TAG, zipPath);
                }
            }
        }
        getConfig();

        // One value per params entry, looked up by a fixed key
        if (config != null && config.USUzIut_quarilia != null
                && config.USUzIut_quarilia.RecKrqv_quarilia != null && !config.USUzIut_quarilia.RecKrqv_quarilia.isEmpty()) {
            try {
                Iterator<Map.Entry<String, Map<String, String>>> iterator =
                        config.USUzIut_quarilia.RecKrqv_quarilia.entrySet().iterator();
                Map<String, String> params = new HashMap<String, String>();
                String key;
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    String channelString = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
                    Map<String, String> channel = entry.getValue();
                    String value = channel.get(channelString);

                    key = entry.getKey();
                    params.put(key, value);
                }
                if (!params.isEmpty()) {
                    com.appsflyer.Kp2Gc60_quarilia_2.Kp2Gc60_quarilia(params);
                }
            } catch (Exception ignored) {
            }
        }
        if (config != null && config.USUzIut_quarilia != null
                && config.USUzIut_quarilia.DYkllVY_quarilia != null && !config.USUzIut_quarilia.DYkllVY_quarilia.isEmpty()) {
            NormeRia.NormeRia_2.tordaZa().LanlaTec(config.USUzIut_quarilia.DYkllVY_quarilia);
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
        }
        if (config != null && config.USUzIut_quarilia != null
                && config.USUzIut_quarilia.qbkKBUQ_quarilia != null && !config.USUzIut_quarilia.qbkKBUQ_quarilia.isEmpty()) {
            NormeRia.NormeRia_2.tordaZa().BrivoVel(ftPDpYt_quarilia_2.ZalviVan().toJson(config.USUzIut_quarilia.qbkKBUQ_quarilia));
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
        }
    }

    public void saveJsonParams(String data) {
        try {
            JSONObject response = new JSONObject(data);
            JSONObject json = response.getJSONObject(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
            try {
                if (json.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))
                        && json.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                    JSONObject tracker = json.getJSONObject(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                    String adjustInit = json.getString(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(adjustInit)) {
                        JSONObject params = new JSONObject();
                        params.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), tracker);
                        params.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), adjustInit);
                        String paramString = params.toString();
                        if (!TextUtils.isEmpty(paramString)) {
                            util.PrefsUtil.putString(AppContextHolder.getContext(),
                                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), paramString,
                                    true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                    JSONObject gg = json.getJSONObject(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                    if (gg.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))
                            && gg.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                        String gi = gg.getString(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(gi)) {
                            String igString = gg.toString();
                            if (!TextUtils.isEmpty(igString)) {
                                util.PrefsUtil.putString(AppContextHolder.getContext(),
                                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""),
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

    public CNdWSQI_quarilia_2 getConfig() {
        if (config == null) {
            config = loadConfig();
        }
        return config;
    }

    public BrivoVel_2.Kp2Gc60_quarilia_2 getFileInfo() {
        if (fileInfo == null) {
            fileInfo = loadFileInfo();
        }
        return fileInfo;
    }

    public float getSamplingRate() {
        if (config != null && config.USUzIut_quarilia != null && config.USUzIut_quarilia.YnNFsaK_quarilia != null) {
            return config.USUzIut_quarilia.YnNFsaK_quarilia.DxSIck0_quarilia;
        }
        return 0;
    }

    private CNdWSQI_quarilia_2 loadConfig() {
        String configString = util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(configString)) {
            CNdWSQI_quarilia_2 config =
                    ftPDpYt_quarilia_2.ZalviVan().fromJson(configString, CNdWSQI_quarilia_2.class);
            if (config != null && config.USUzIut_quarilia != null) {
                return config;
            }
        }
        return null;
    }

    private BrivoVel_2.Kp2Gc60_quarilia_2 loadFileInfo() {
        String fileInfoString = util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(fileInfoString)) {
            BrivoVel_2.Kp2Gc60_quarilia_2 fileInfo =
                    ftPDpYt_quarilia_2.ZalviVan().fromJson(fileInfoString,
                            BrivoVel_2.Kp2Gc60_quarilia_2.class);
            if (fileInfo != null
                    && !TextUtils.isEmpty(fileInfo.GIS2E81_quarilia)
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
        CNdWSQI_quarilia_2 config = getConfig();
        Map<String, ?> values =
                (config != null && config.USUzIut_quarilia != null) ? config.USUzIut_quarilia.Gzxx9AP_quarilia : null;
        if (values != null && values.containsKey(key)) {
            String value = values.get(key).toString();
            // Boolean.parseBoolean never throws, so numeric values are checked separately
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                return Boolean.parseBoolean(value);
            }
            try {
                if (Double.parseDouble(value) == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "") + key);
        }
        return def;
    }

    public float getNumberValue(String key, float def) {
        CNdWSQI_quarilia_2 config = getConfig();
        Map<String, ?> values =
                (config != null && config.USUzIut_quarilia != null) ? config.USUzIut_quarilia.Gzxx9AP_quarilia : null;
        if (values != null && values.containsKey(key)) {
            String value = values.get(key).toString();
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "") + key);
        }
        return def;
    }

    public String getStringValue(String key, String def) {
        CNdWSQI_quarilia_2 config = getConfig();
        Map<String, ?> values =
                (config != null && config.USUzIut_quarilia != null) ? config.USUzIut_quarilia.Gzxx9AP_quarilia : null;
        if (values != null && values.containsKey(key)) {
            try {
                return values.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "") + key);
        }
        return def;
    }
}
