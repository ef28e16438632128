// Stand-in for the AdFly ad SDK: the rewarded video, one per unit id. It loads when asked (onRewardedAdLoadSuccess
// posted to the main looper) and shows at once: showed, completed (the reward), closed. No click is reported.
package com.adfly.sdk.rewardedvideo;

import android.os.Handler;
import android.os.Looper;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoAd {
    private static final Map<String, RewardedVideoAd> instances = new HashMap<>();
    private final AdflyAd ad;
    private RewardedVideoListener listener;
    private boolean ready;

    private RewardedVideoAd(String unitId) {
        ad = new AdflyAd(unitId);
    }

    public static synchronized RewardedVideoAd getInstance(String unitId) {
        RewardedVideoAd instance = instances.get(unitId);
        if (instance == null) {
            instance = new RewardedVideoAd(unitId);
            instances.put(unitId, instance);
        }
        return instance;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedAdLoadSuccess(ad);
        });
    }

    public void show() {
        if (listener == null) return;
        if (!ready) {
            listener.onRewardedAdShowError(ad, new AdError(-1, "ad not ready"));
            return;
        }
        ready = false;
        // Reward and close fire inside show, with no video played; the real SDK reports them only
        // after the user watches and closes the ad.
        listener.onRewardedAdShowed(ad);
        listener.onRewardedAdCompleted(ad);
        listener.onRewardedAdClosed(ad);
    }
}
