/*
 * Every callback carries the icon id passed to showIcon; onAdFailed also carries a newly
 * constructed ErrorCode.
 */
package DGF1Z2m_quarilia;

import com.flatads.sdk.statics.ErrorCode;

// Events of the app's FlatAds client (FlatAdsClient): loaded, shown, click, failed, closed.
public interface FlatAdsListener {
    void onAdLoaded(String id);
    void onAdShown(String id);
    void onAdClick(String id);
    void onAdFailed(ErrorCode errorCode, String id);
    void onAdClosed(String id);
}
