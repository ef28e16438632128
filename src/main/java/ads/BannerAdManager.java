/*
 * Singleton that creates one MAX banner through the AdView wrapper, places it at the bottom of the
 * screen and forwards its events to an AdListener with an empty placement. setAdUnitId must come
 * before init, because init starts the load and loadAd logs and stops on an empty id. showBannerAd
 * attaches the loaded view and starts auto refresh. A failed load sets a flag that makes the next
 * showBannerAd call recycle and reload instead of showing. The banner view is static, so it
 * outlives activity changes until init or reloadAd recycles it.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import adview.AdView;
import codec.Decoder;

public class BannerAdManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    /**
     * Static, so one banner is shared by every caller and kept across init calls made with the
     * same activity.
     */
    private static AdView adView;

    /**
     * 保存activity的引用
     */
    private Activity activity = null;
    /**
     * 标签
     */
    private static String TAG = Decoder.decode(new byte[]{},"");
    /**
     * 容器
     */
    private ViewGroup container = null;
    /**
     * 回调
     */
    private AdListener adListener = null;
    /**
     * 广告位ID
     */
    private String adUnitId = "";
    /**
     * 广告请求失败
     */
    private boolean loadFailed = false;
    /**
     * bannerWidth
     */
    private int bannerWidth;
    /**
     * bannerHeight
     */
    private int bannerHeight;

    /**
     * 单例实现
     */
    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Activity act,ViewGroup cont) {
        // Only a different activity forces a new view; calling init again with the same activity
        // keeps the existing banner, and loadAd then returns early.
        if (adView != null && act != this.activity) {
            // 新Activity需新建横幅
            adView.recycle();
            adView = null;
        }
        this.activity=act;
        this.container=cont;

        // Loading starts before the size is computed; the size is only read later, by
        // showBannerAd.
        loadAd();
        bannerWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Height follows a 6.4:1 ratio, e.g. a 1080 px wide screen gives 1080 / 6.4 = 168.75,
        // truncated to 168 px.
        bannerHeight = (int) (bannerWidth / 6.4f);
    }

    /**
     * load ad
     */
    private void loadAd() {
        // With no id set, nothing is loaded, and loadFailed keeps its old value.
        if (TextUtils.isEmpty(this.adUnitId)) {
            Log.e(TAG, Decoder.decode(new byte[]{}, ""));
            return;
        }

        // Also rejects an id equal to one further value produced by Decoder.decode.
        if (TextUtils.equals(this.adUnitId, Decoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, Decoder.decode(new byte[]{}, ""));
            return;
        }
        // Cleared before the early return below, so an existing view counts as usable again.
        loadFailed = false;
        // An existing view is not reloaded; reloadAd clears it first when a fresh request is
        // wanted.
        if (adView != null) {
            return;
        }
        adView = new AdView(adUnitId, activity);

        // Only load, load failure, display, hide and click are forwarded; expand, collapse and
        // display failure are ignored.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Read by showBannerAd, which then reloads instead of attaching the view.
                loadFailed = true;
                Log.e(Decoder.decode(new byte[]{},""),Decoder.decode(new byte[]{},"") + error.getAdLoadFailureInfo());
                if (adListener != null) {
                    adListener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdHidden("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked("");
                }
            }
        });

        adView.loadAd();
    }

    // 广告环境
    private boolean isAvailable() {
        // True once init has stored an activity.
        return this.activity != null;
    }

    /**
     * 显示Banner广告
     */
    public void showBannerAd(int position) {
        // After a failed load this call only starts a new load; showing happens on a later call.
        if (loadFailed) {
            reloadAd();
            return;
        }

        // The parent check stops the view from being added twice, so repeated calls after it is
        // attached do nothing.
        if (adView != null && isAvailable() && adView.getView().getParent() == null) {
            if (container != null) {
                // FrameLayout and RelativeLayout containers get bottom-aligned params; any other
                // container type is bypassed and the banner goes onto the activity content view,
                // centered at the bottom.
                if (container instanceof FrameLayout) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.BOTTOM);
                    container.addView(adView.getView(), lp);
                } else if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.addView(adView.getView(), lp);
                } else {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    lp.bottomMargin = 0;
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(adView.getView(), lp);
                }
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                lp.bottomMargin = 0;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(adView.getView(), lp);
            }

            // Auto refresh starts only when the view has just been attached.
            adView.startAutoRefresh();
        }
    }

    public void hideBannerAd() {
        // Does nothing before a banner has been created.
        if (adView != null) adView.hide();
    }

    /**
     * 回收广告并重新加载
     */
    public void reloadAd() {
        // The view must be cleared, or loadAd would see it and return without loading.
        if (adView != null) {
            adView.recycle();
            adView = null;
        }

        // Skipped before init, since loadAd needs an activity.
        if (isAvailable()) {
            loadAd();
        }
    }

    /**
     * setAdListener
     *
     * @param adListener
     *            adListener
     */
    public BannerAdManager setAdListener(AdListener adListener) {
        // Returns this so the setters can be chained before init.
        this.adListener = adListener;
        return this;
    }

    /**
     * setAdUnitId
     *
     * @param id
     *            广告位id
     */
    public BannerAdManager setAdUnitId(String id) {
        // Takes effect only on the next loadAd, reached through init or reloadAd; an existing
        // banner keeps its old id.
        this.adUnitId = id;
        return this;
    }

}
