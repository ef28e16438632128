package tordaZa;

import Kp2Gc60_quarilia.Kp2Gc60_quarilia_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerData {
    public String firstValue;
    public String secondValue;

    public String toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put(Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), firstValue);
            ret.put(Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), secondValue);
        } catch (JSONException e) {
        }
        return ret.toString();
    }
}
