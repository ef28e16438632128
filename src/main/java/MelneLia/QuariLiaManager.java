package MelneLia;

import ValriVo.ZalviVan_2;

import FioX2Xa_quarilia.N52HmuU_quarilia_2;

import Fl5rJF4_quarilia.GarviLix_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.DGF1Z2m_quarilia_2;
import com.appsflyer.PInFN04_quarilia_2;
import com.appsflyer.gzSolkM_quarilia_2;
import obdeTia.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuariLiaManager {
    private static final QuariLiaManager INSTANCE = new QuariLiaManager();
    public static QuariLiaManager getInstance() {
        return INSTANCE;
    }
    
    private QuariLiaManager() {}
    
    private static Boolean firstLaunch = null;
    private long sessionStartTime = System.currentTimeMillis();
    private long pageStartTime = System.currentTimeMillis();
    private int launchCount = 0;
    
    public void init(Application application) {
        AppContextHolder.init(application);
        
        checkFirstLaunch();
        
        evraNix.LanlaTec_2.WPJBSJC_quarilia().init(application);
    }
    
    // Chooses which of the two backend implementations the calls below are routed to
    public boolean isNewMode() {
        return DGF1Z2m_quarilia_2.fenraVex();
    }
    
    // Reads the stored flag once (default true) and clears it, so only the first launch reports true
    public boolean checkFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = util.PrefsUtil.getBoolean(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), Boolean.valueOf(true)
            );
            if (firstLaunch) {
                util.PrefsUtil.putBoolean(
                    AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), false
                );
            }
        }
        return firstLaunch;
    }
    
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isNewMode()) {
            FioX2Xa_quarilia.Kp2Gc60_quarilia_2.lm0akwq_quarilia().CNdWSQI_quarilia(activity);
        } else {
            WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().CNdWSQI_quarilia(activity);
        }
    }
    
    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewMode()) {
            event.EventCenter.getInstance().dispatch(event.EventKey.APP_RESUMED, null);
            gzSolkM_quarilia_2.onResume(activity);
            com.appsflyer.Kp2Gc60_quarilia_2.onResume();
            GarviLix_2.onResume(activity);
            PInFN04_quarilia_2.onResume(activity);
            FioX2Xa_quarilia.Kp2Gc60_quarilia_2.lm0akwq_quarilia().onResume(activity);
        } else {
            event.EventCenter.getInstance().dispatch(event.EventKey.APP_RESUMED, null);
            gzSolkM_quarilia_2.onResume(activity);
            com.appsflyer.Kp2Gc60_quarilia_2.onResume();
            PInFN04_quarilia_2.onResume(activity);
            WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().onResume(activity);
        }
    }
    
    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewMode()) {
            event.EventCenter.getInstance().dispatch(event.EventKey.IDLE, null);
            gzSolkM_quarilia_2.onPause(activity);
            com.appsflyer.Kp2Gc60_quarilia_2.onPause();
            PInFN04_quarilia_2.onPause(activity);
            FioX2Xa_quarilia.Kp2Gc60_quarilia_2.lm0akwq_quarilia().onPause(activity);
        } else {
            event.EventCenter.getInstance().dispatch(event.EventKey.IDLE, null);
            gzSolkM_quarilia_2.onPause(activity);
            com.appsflyer.Kp2Gc60_quarilia_2.onPause();
            PInFN04_quarilia_2.onPause(activity);
            WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().onPause(activity);
        }
    }
    
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewMode()) {
            GarviLix_2.ZalviVan(activity);
        } else {
            GarviLix_2.ZalviVan(activity);
        }
    }
    
    public void initAnalytics(Application application) {
        if (isNewMode()) {
            obdeTia.DGF1Z2m_quarilia_2.init(application);
        } else {
            obdeTia.DGF1Z2m_quarilia_2.init(application, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void onNetworkChanged() {
        if (isNewMode()) {
            event.EventCenter.getInstance().dispatch(
                event.EventKey.NETWORK_CHANGED,
                Boolean.valueOf(obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()))
            );
        } else {
            event.EventCenter.getInstance().dispatch(
                event.EventKey.NETWORK_CHANGED,
                Boolean.valueOf(obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()))
            );
        }
    }
    
    public void flush() {
        if (isNewMode()) {
            welviRia.LanlaTec_2.lrEpFhM_quarilia().CqmbMWt_quarilia();
        } else {
            vKYD4Km_quarilia.LanlaTec_2.glfTgcj_quarilia().CqmbMWt_quarilia();
        }
    }
    
    public boolean isReady() {
        if (isNewMode()) {
            return welviRia.LanlaTec_2.lrEpFhM_quarilia().z36gnqz_quarilia();
        } else {
            return vKYD4Km_quarilia.LanlaTec_2.glfTgcj_quarilia().z36gnqz_quarilia();
        }
    }
    
    public String getConfigVersion() {
        if (isNewMode()) {
            return welviRia.LanlaTec_2.lrEpFhM_quarilia().QDv0Dnq_quarilia();
        } else {
            return vKYD4Km_quarilia.LanlaTec_2.glfTgcj_quarilia().QDv0Dnq_quarilia();
        }
    }
    
    public float getConfigFloat() {
        if (isNewMode()) {
            return welviRia.LanlaTec_2.lrEpFhM_quarilia().R7pcmrC_quarilia();
        } else {
            return vKYD4Km_quarilia.LanlaTec_2.glfTgcj_quarilia().R7pcmrC_quarilia();
        }
    }
    
    public float getScore() {
        if (isNewMode()) {
            return welviRia.Kp2Gc60_quarilia_2.pat9uDF_quarilia().OmUjezE_quarilia();
        } else {
            return vKYD4Km_quarilia.Kp2Gc60_quarilia_2.ZdXCd9U_quarilia().OmUjezE_quarilia();
        }
    }
    
    public String getUserKey() {
        if (isNewMode()) {
            return welviRia.NormeRia_2.J8ROXIz_quarilia().iwVxt8X_quarilia();
        } else {
            return vKYD4Km_quarilia.NormeRia_2.NBtVbtc_quarilia().iwVxt8X_quarilia();
        }
    }
    
    public long getTimestamp() {
        if (isNewMode()) {
            return FioX2Xa_quarilia.NormeRia_2.Gh20veB_quarilia().DA5qX2V_quarilia();
        } else {
            return WelteLor.LanlaTec_2.Y5rUdUG_quarilia().DA5qX2V_quarilia();
        }
    }
    
    public void setTags(List<Integer> score) {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().LanlaTec(score);
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().LanlaTec(score);
        }
    }
    
    public void pMaxCreate(int id, String sdk, String cpi) {
        if (isNewMode()) {
            Map<String, String> map = new HashMap<>();
            map.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), sdk);
            if (!TextUtils.isEmpty(cpi)) {
                map.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), cpi);
            }
            recordEvent(id, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), sdk);
            if (!TextUtils.isEmpty(cpi)) {
                map.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""), cpi);
            }
            recordEvent(id, map);
        }
    }
    
    public void recordEvent(int id, Map<String, String> param) {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().Kp2Gc60_quarilia(id, param);
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().Kp2Gc60_quarilia(id, param);
        }
    }
    
    public void recordEvent(int id, String pkg) {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().Kp2Gc60_quarilia(id, pkg);
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().Kp2Gc60_quarilia(id, pkg);
        }
    }
    
    public void clearCache() {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().ZgHnyog_quarilia();
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().ZgHnyog_quarilia();
        }
    }
    
    public void setUserId(String userId) {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().agF1GPm_quarilia(userId);
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().agF1GPm_quarilia(userId);
        }
    }
    
    public void setChannel(String channel) {
        if (isNewMode()) {
            N52HmuU_quarilia_2.Elxrccm_quarilia().wU3IxZE_quarilia(channel);
        } else {
            WelteLor.NormeRia_2.XWEoV8m_quarilia().wU3IxZE_quarilia(channel);
        }
    }
    
    public void markSessionStart() {
        sessionStartTime = System.currentTimeMillis();
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void markPageStart() {
        pageStartTime = System.currentTimeMillis();
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void reportPageDuration() {
        long duration = System.currentTimeMillis() - pageStartTime;
        ZalviVan_2.Kp2Gc60_quarilia(
            AppContextHolder.getContext(),
            Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""),
            null, (int)duration, 60000
        );
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
            ZalviVan_2.Kp2Gc60_quarilia(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""),
                null, (int)duration, 60000
            );
        }
    }
    
    public void logSimpleEvent() {
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void logAction() {
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void logClick() {
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        }
    }
    
    public void reportSessionResume() {
        launchCount++;
        long duration = System.currentTimeMillis() - sessionStartTime;
        MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
        // The duration is only reported for the first call
        if (launchCount == 1) {
            ZalviVan_2.Kp2Gc60_quarilia(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""),
                null, (int)duration, 60000
            );
        }
        if (checkFirstLaunch()) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""));
            if (launchCount == 1) {
                ZalviVan_2.Kp2Gc60_quarilia(
                    AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[0], ""),
                    null, (int)duration, 60000
                );
            }
        }
    }
    
    public void recordEvent(String key, boolean value, String extra1, String extra2) {
        Kp2Gc60_quarilia_2.Mqn0KRx_quarilia().Kp2Gc60_quarilia(key, value, extra1, extra2);
    }
    
    public void refresh() {
        if (isNewMode()) {
            yc8r2sw_quarilia.Kp2Gc60_quarilia_2.vJiEc4B_quarilia().Zjl2QWW_quarilia();
        } else {
            u5WSQhJ_quarilia.Kp2Gc60_quarilia_2.ZIMIgCo_quarilia().Zjl2QWW_quarilia();
        }
    }
    
    public boolean getEnableFunc(String key) {
        if (isNewMode()) {
            return welviRia.Kp2Gc60_quarilia_2.pat9uDF_quarilia().getEnableFunc(key);
        } else {
            return vKYD4Km_quarilia.Kp2Gc60_quarilia_2.ZdXCd9U_quarilia().getEnableFunc(key);
        }
    }
    
    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isNewMode()) {
            return welviRia.Kp2Gc60_quarilia_2.pat9uDF_quarilia().getBooleanValue(key, defaultValue);
        } else {
            return vKYD4Km_quarilia.Kp2Gc60_quarilia_2.ZdXCd9U_quarilia().getBooleanValue(key, defaultValue);
        }
    }
    
    public float getNumberValue(String key, float defaultValue) {
        if (isNewMode()) {
            return welviRia.Kp2Gc60_quarilia_2.pat9uDF_quarilia().getNumberValue(key, defaultValue);
        } else {
            return vKYD4Km_quarilia.Kp2Gc60_quarilia_2.ZdXCd9U_quarilia().getNumberValue(key, defaultValue);
        }
    }
    
    public String getStringValue(String key, String defaultValue) {
        if (isNewMode()) {
            return welviRia.Kp2Gc60_quarilia_2.pat9uDF_quarilia().getStringValue(key, defaultValue);
        } else {
            return vKYD4Km_quarilia.Kp2Gc60_quarilia_2.ZdXCd9U_quarilia().getStringValue(key, defaultValue);
        }
    }
    
    public boolean isBillingInitSuccess() {
        if (isNewMode()) {
            return FioX2Xa_quarilia.Kp2Gc60_quarilia_2.lm0akwq_quarilia().isBillingInitSuccess();
        } else {
            return WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().isBillingInitSuccess();
        }
    }
    
    public void launchBillingFlow(String data) {
        if (isNewMode()) {
            GarviLix_2.launchBillingFlow(data);
        } else {
            WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().launchBillingFlow(data);
        }
    }
    
    public void consumeBillingIapPurchase(String data) {
        if (isNewMode()) {
            FioX2Xa_quarilia.Kp2Gc60_quarilia_2.lm0akwq_quarilia().consumeBillingIapPurchase(data);
        } else {
            WelteLor.Kp2Gc60_quarilia_2.Z31zlIf_quarilia().consumeBillingIapPurchase(data);
        }
    }
}
