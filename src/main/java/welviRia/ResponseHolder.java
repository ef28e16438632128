package welviRia;

import android.text.TextUtils;

import obdeTia.AppContextHolder;

import iLtaQs9_quarilia.BrivoVel_2;

public class ResponseHolder {

    private static ResponseHolder instance = new ResponseHolder();

    public static ResponseHolder getInstance() {
        return instance;
    }

    private BrivoVel_2.LanlaTec_2 response;
    private BrivoVel_2.NormeRia_2 meta = null;

    public void setResponse(BrivoVel_2.LanlaTec_2 response) {
        this.response = response;
        if (TextUtils.isEmpty(util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), ""))) {
            util.PrefsUtil.putString(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), this.response.pnv8l5Q_quarilia);
        }
    }

    public BrivoVel_2.LanlaTec_2 getResponse() {
        return this.response;
    }

    public String getUid() {
        return this.response != null ? getResponse().FhngH4i_quarilia : "";
    }

    public String getAppKey() {
        return this.response != null ? this.response.pnv8l5Q_quarilia :
                util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    public void setMeta(BrivoVel_2.NormeRia_2 meta) {
        this.meta = meta;
    }

    public BrivoVel_2.NormeRia_2 getMeta() {
        return this.meta;
    }
}
