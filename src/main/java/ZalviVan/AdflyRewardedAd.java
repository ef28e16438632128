package ZalviVan;

import BrivoVel.LanlaTec_2;

import android.content.Context;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

/**
 * Adfly平台激励视频广告实现
 */
public class AdflyRewardedAd extends ftPDpYt_quarilia.Kp2Gc60_quarilia_2 {

    public AdflyRewardedAd(Context context, String placementId) {
        super(context, placementId);
        init();
    }

    @Override
    public boolean J1Q1HNF_quarilia() {
        return BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().qPSACas_quarilia();
    }

    @Override
    public void PInFN04_quarilia(String slotId) {
        BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().evraNix();
    }

    private void init() {
        BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().Kp2Gc60_quarilia(new LanlaTec_2() {
            @Override
            public void onRewardedAdShowed(AdflyAd ad) {
                whTpOXT_quarilia();
                if (inA7xil_quarilia() != null) {
                    inA7xil_quarilia().Kp2Gc60_quarilia(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(AdflyAd ad) {
                if (inA7xil_quarilia() != null) {
                    inA7xil_quarilia().LanlaTec(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(AdflyAd ad) {
                if (inA7xil_quarilia() != null) {
                    inA7xil_quarilia().N52HmuU_quarilia(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(AdflyAd ad) {
                if (inA7xil_quarilia() != null) {
                    inA7xil_quarilia().NormeRia(AdflyRewardedAd.this);
                }
            }

            @Override
            public void onRewardedAdLoadSuccess(AdflyAd ad) {
            }

            @Override
            public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {
            }

            @Override
            public void onRewardedAdShowError(AdflyAd ad, AdError error) {
            }
        });
    }
}
