package welviRia;

import android.text.TextUtils;

import obdeTia.AppContextHolder;

import model.Checkout;

public class ResponseHolder {

    private static ResponseHolder instance = new ResponseHolder();

    public static ResponseHolder getInstance() {
        return instance;
    }

    private Checkout.Order response;
    private Checkout.Update meta = null;

    public void setResponse(Checkout.Order response) {
        this.response = response;
        if (TextUtils.isEmpty(util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ""))) {
            util.PrefsUtil.putString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), this.response.label);
        }
    }

    public Checkout.Order getResponse() {
        return this.response;
    }

    public String getUid() {
        return this.response != null ? getResponse().tag : "";
    }

    public String getAppKey() {
        return this.response != null ? this.response.label :
                util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void setMeta(Checkout.Update meta) {
        this.meta = meta;
    }

    public Checkout.Update getMeta() {
        return this.meta;
    }
}
