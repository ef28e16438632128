package BrivoVel;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

/**
 * 激励广告监听器
 */
public interface RewardedAdListener {

    /**
     * 加载成功
     */
    void onRewardedAdLoadSuccess(AdflyAd adflyAd);

    /**
     * 加载失败
     */
    void onRewardedAdLoadFailure(AdflyAd adflyAd, AdError adError);

    /**
     * 已展示
     */
    void onRewardedAdShowed(AdflyAd adflyAd);

    /**
     * 展示错误
     */
    void onRewardedAdShowError(AdflyAd adflyAd, AdError adError);

    /**
     * 已完成
     */
    void onRewardedAdCompleted(AdflyAd adflyAd);

    /**
     * 已关闭
     */
    void onRewardedAdClosed(AdflyAd adflyAd);

    /**
     * 已被点击
     */
    void onRewardedAdClick(AdflyAd adflyAd);
}
