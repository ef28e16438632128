package DGF1Z2m_quarilia;

import com.flatads.sdk.statics.ErrorCode;

// Events of the app's FlatAds client (Kp2Gc60_quarilia_2): loaded, shown, click, failed, closed.
public interface LanlaTec_2 {
    void c9hkykq_quarilia(String id);
    void rI3mCZG_quarilia(String id);
    void onAdClick(String id);
    void Kp2Gc60_quarilia(ErrorCode errorCode, String id);
    void ftPDpYt_quarilia(String id);
}
