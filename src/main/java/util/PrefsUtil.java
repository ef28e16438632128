/*
 * Wraps one lazily created SharedPreferences file in static typed getters and setters, plus a
 * dp-to-pixel helper. Each write uses commit, which the ApplySharedPref lint check flags and the
 * class annotation silences. A null Context makes setters do nothing and getters return their
 * default. A value stored under another type also yields the default. The secure string pair seals
 * values through evdeTec.TinkAeadManager before storing them and opens them after reading, so a
 * failure becomes a dropped write or a null read.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("ApplySharedPref")
public class PrefsUtil {
    private static String TAG = decoder.StringDecoder.decode(new byte[]{}, "");
    private static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls create a single instance. The file name is the
     * package name plus a decoded suffix, and the first Context passed in decides it; later
     * contexts are ignored.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) prefs = context.getSharedPreferences(context.getPackageName() + decoder.StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        return prefs;
    }

    public static void putInt(final Context context, final String key, final int value) {
        if (context == null) return;
        // commit blocks the calling thread until the write finishes, and its boolean success
        // result is discarded.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putFloat(final Context context, final String key, final float value) {
        if (context == null) return;
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putLong(final Context context, final String key, final long value) {
        if (context == null) return;
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        if (context == null) return;
        getPrefs(context).edit().putString(key, value).commit();
    }

    // secure: the value is stored sealed by the app's Tink AEAD (evdeTec) and opened on read
    public static void putString(final Context context, final String key, final String value, final boolean secure) {
        if (context == null) return;
        try {
            // With secure false the plain value is stored. If encrypt throws, nothing is written,
            // so any earlier value under the key stays.
            putString(context, key, secure ? evdeTec.TinkAeadManager.getInstance(context).encrypt(value, null) : value);
        } catch (Exception | LinkageError ignored) { // LinkageError: the key store's class failed to load (hidden alias)
        }
    }

    public static String getString(Context context, String key, boolean secure) {
        // Reads the raw stored string with a null default, so a missing key returns null in both
        // modes; a null context also returns null here, before any decryption.
        String value = getString(context, key, null);
        if (!secure || value == null) return value;
        try {
            // If decrypt throws, the caller gets null, never the stored ciphertext.
            return evdeTec.TinkAeadManager.getInstance(context).decrypt(value, null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public static void putBoolean(final Context context, final String key, final boolean value) {
        if (context == null) return;
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getInt(key, defaultValue);
        } catch (ClassCastException e) { // another type is stored under this key
            return defaultValue;
        }
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) { // another type is stored under this key
            return defaultValue;
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getLong(key, defaultValue);
        } catch (ClassCastException e) { // another type is stored under this key
            return defaultValue;
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) { // another type is stored under this key
            return defaultValue;
        }
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) return defaultValue;
        try {
            // defaultValue is unboxed for the platform call, so it must be non-null whenever
            // context is non-null; the result is boxed back.
            return getPrefs(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) { // another type is stored under this key
            return defaultValue;
        }
    }

    public static int dpToPx(final Context context, final int dp) {
        // Scales by screen density and rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
