/*
 * Decides whether an action may run again, using a count stored in preferences under a prefixed
 * key and a last-run time held only in memory. The constructor loads the stored count, record
 * bumps and saves it, and allowed applies both the interval rule and the count cap. Either rule is
 * off while its value is zero or negative, as it is by default.
 */
package GarviLix;

import util.PrefsUtil;

import android.content.Context;
import android.util.Log;

public class FrequencyLimiter {

    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    private Context context;
    private String key = "";
    private static String prefix = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    private int limitCount = -1;
    private int limitIntervalSeconds = -1;

    private int count = 0;
    /**
     * Not persisted, so a new instance starts at 0 and the interval check passes at once.
     */
    private long lastTime = 0;

    public FrequencyLimiter(final Context context, final String key) {
        this.context = context;
        this.key = key;

        this.count = PrefsUtil.getInt(this.context, fullKey(), 0);
    }

    private String fullKey() {
        return prefix + this.key;
    }


    /**
     * 保存次数
     */
    private void save() {
        PrefsUtil.putInt(this.context, fullKey(), this.count);
    }


    private boolean isLimited() {
        long now = System.currentTimeMillis();

        // Example: with interval 30 and a record at time t, a check at t+20s sees a gap of 20000
        // ms, within 30000, so it is limited.
        boolean hasInterval = this.limitIntervalSeconds > 0 && (now - this.lastTime) <= this.limitIntervalSeconds * 1000;
        boolean hasLimit = this.limitCount > 0 && this.count >= this.limitCount;

        boolean ret = hasInterval || hasLimit;

        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + this.key + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + ret + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + (now - this.lastTime) + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + this.limitIntervalSeconds + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + this.count + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + this.limitCount);

        return ret;
    }


    public void reset() {
        // Only the count is cleared; lastTime stays, so an interval already running still blocks.
        this.count = 0;

        save();
    }


    public void setLimit(final int count) {
        this.limitCount = count;
    }


    public void setInterval(final int seconds) {
        this.limitIntervalSeconds = seconds;
    }


    public void record() {
        this.count++;
        this.lastTime = System.currentTimeMillis();

        save();
    }


    public boolean allowed() {
        return !isLimited();
    }

}
