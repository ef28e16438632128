package ValriVo;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibratorHelper {

    private static Vibrator vibrator = null;
    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
        return vibrator;
    }

    /**
     * Make the device vibrate
     * @param context Context
     * @param milliseconds time in milliseconds to vibrate
     */
    public static void vibrate(Context context, long milliseconds) {
        vibrate(context, milliseconds, -1);
    }

    /**
     * Make the device vibrate
     * @param context Context
     * @param milliseconds time in milliseconds to vibrate
     * @param amplitude vibration amplitude, -1 for the default amplitude
     */
    public static void vibrate(Context context, long milliseconds, int amplitude) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));
                } else {
                    v.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Make the device vibrate in the pattern.
     *
     * @param context Context
     * @param pattern an array of longs determining how long the device should vibrate and then how long it should wait before vibrating again
     */
    public static void vibrate(Context context, long[] pattern) {
        vibrate(context, pattern, -1);
    }

    /**
     * Make the device vibrate in the pattern read from a JSON object.
     *
     * @param context Context
     * @param patternJson JSON text holding the pattern array
     * @param repeat the index into pattern at which to repeat . -1 means don't repeat.
     */
    public static void vibrateJson(Context context, String patternJson, int repeat) {
        try {
            JSONObject jsonObject = new JSONObject(patternJson);
            JSONArray array = jsonObject.getJSONArray(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{21,87,23,23,85,16,11}, ""));
            long[] pattern = new long[array.length()];
            for (int i = 0; i < array.length(); i++) {
                String item = array.get(i).toString();
                pattern[i] = Long.parseLong(item);
            }
            vibrate(context, pattern, repeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Make the device vibrate in the pattern.
     *
     * @param context Context
     * @param pattern an array of integers determining how long the device should vibrate and then how long it should wait before vibrating again
     */
    public static void vibrate(Context context, int[] pattern, int repeat) {
        if (pattern != null && pattern.length > 0) {
            long[] p = new long[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                p[i] = pattern[i];
            }
            vibrate(context, p, repeat);
        }
    }

    /**
     * Make the device vibrate in the pattern.
     *
     * @param context Context
     * @param pattern an array of longs determining how long the device should vibrate and then how long it should wait before vibrating again
     * @param repeat the index into pattern at which to repeat . -1 means don't repeat.
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createWaveform(pattern, repeat));
                } else {
                    v.vibrate(pattern, repeat);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Make the device vibrate in the pattern.
     *
     * @param context Context
     * @param timings an array of longs determining how long the device should vibrate and then how long it should wait before vibrating again
     * @param amplitudes an array of ints determining amplitude of vibrating(0 ~ 255)
     * @param repeat the index into pattern at which to repeat . -1 means don't repeat.
     */
    public static void vibrate(Context context, long[] timings, int[] amplitudes, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat == -1 ? -1 : repeat));
                } else {
                    v.vibrate(timings, repeat);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels vibration.
     * @param context Context
     */
    public static void cancel(Context context) {
        try {
            Vibrator vibrator = getVibrator(context);
            vibrator.cancel();
        } catch (Exception e) {
        }
    }
}
