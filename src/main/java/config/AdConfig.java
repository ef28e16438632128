/*
 * A shared singleton whose public fields any code can overwrite; the getters only read them back.
 * With the defaults, rule 100 and interval 0, every request passes and no wait is needed.
 */
package config;

// Interstitial settings of the ad front door: the share (percent) of show requests let through, and the least time
// between two interstitials.
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    public int interstitialRule = 100;
    public float interstitialIntervalSeconds = 0;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public int getInterstitialRule() {
        return interstitialRule;
    }

    public float getInterstitialIntervalSeconds() {
        return interstitialIntervalSeconds;
    }
}
