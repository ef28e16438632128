/*
 * Holds two referrer values and serializes them to a JSON object string under two decoded keys. A
 * JSONException is ignored, and whatever was already put is still returned.
 */
package tordaZa;

import Kp2Gc60_quarilia.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerData {
    public String firstValue;
    public String secondValue;

    public String toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecoder.decode(new byte[]{}, ""), firstValue);
            ret.put(StringDecoder.decode(new byte[]{}, ""), secondValue);
        } catch (JSONException e) {
        }
        return ret.toString();
    }
}
