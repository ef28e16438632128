/*
 * Identifier constants for ad setup, three MAX unit ids (banner, interstitial, reward) and the
 * TOPON app id, app key and three unit ids, each produced by Decoder.decode once when the class is
 * first loaded, so every reader sees the same value.
 */
package ads;

import codec.Decoder;

public class AdKeys {
    public static final String MAX_UNIT_ID_BANNER = Decoder.decode(new byte[]{}, "");
    public static final String MAX_UNIT_ID_INTERSTITIAL = Decoder.decode(new byte[]{}, "");
    public static final String MAX_UNIT_ID_REWARD = Decoder.decode(new byte[]{}, "");
    public static final String TOPON_APP_ID = Decoder.decode(new byte[]{}, "");
    public static final String TOPON_APP_KEY = Decoder.decode(new byte[]{}, "");
    public static final String TOPON_UNIT_ID_BANNER = Decoder.decode(new byte[]{}, "");
    public static final String TOPON_UNIT_ID_INTERSTITIAL = Decoder.decode(new byte[]{}, "");
    public static final String TOPON_UNIT_ID_REWARD = Decoder.decode(new byte[]{}, "");
}
