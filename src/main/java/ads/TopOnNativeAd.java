/*
 * Loads and renders a TopOn native ad. load creates an ATNative loader and sets the width and
 * height extras before making the request. Its network listener marks the ad ready, and its source
 * listener keeps the latest source info. showInView takes the loaded ad from the loader, builds an
 * ATNativeAdView inside the parent, and renders either the SDK template or one of several inflated
 * layouts chosen by the style field and the fullScreen flag. Then it prepares the view so
 * impressions and clicks reach the report methods and AdEventTracker. destroy releases the
 * rendered ad and detaches the loader's listeners.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.ads.nativeads.full.NativeIntAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdEventTracker;
import app.ads2.AdManager;
import app.ads4.AdUnit;
import core.AppContextHolder;
import logging.AdLog;
import nativebinder.NativeAdBigCtaBinder;
import nativebinder.NativeAdFullBinder;
import nativebinder.NativeAdSmallBinder;
import render.AdRenderCallback;

/**
 * TopOn native ad. showInView embeds it in a view, and show() hands full-screen display to
 * NativeIntAd. Availability rests on nativeAdReady, which is set only when the loader reports a ready
 * ad.
 */
public final class TopOnNativeAd extends AdObject {
    /**
     * Loader made by load. showInView and isAvailable-driven paths depend on it, so load must run
     * first.
     */
    public ATNative nativeLoader;
    /**
     * Holds the info from the most recent ad-source callback of any kind, whether attempt, fill or
     * fail, and each callback overwrites it.
     */
    public ATAdInfo adInfo;
    /**
     * The ad currently rendered. It is destroyed before a newer one replaces it, and again in
     * destroy.
     */
    public NativeAd nativeAd;
    /**
     * Render settings for the current view. showInView rebuilds it on each call and passes it both
     * to the binder and to prepare.
     */
    public ATNativePrepareExInfo prepareInfo;
    /**
     * Set in onNativeAdLoaded when the loader reports a ready ad, and read by isAvailable.
     */
    public boolean nativeAdReady;

    public TopOnNativeAd(String placeId, AdUnit adUnit) {
        super(placeId, adUnit);
        // Constructing this object sets the type on the AdUnit passed in, and every other holder
        // of that AdUnit sees the change.
        adUnit.type = "adv_nav";
    }

    @Override
    public void destroy() {
        // Both steps check for null, so destroy can be called before load or before any ad was
        // shown.
        if (null != nativeAd) {
            nativeAd.destory();
        }
        if (null != nativeLoader) {
            // Clearing both listeners stops later loader callbacks from reporting into this
            // object.
            nativeLoader.setAdListener(null);
            nativeLoader.setAdSourceStatusListener(null);
        }
    }

    @Override
    public boolean showInView(
            ViewGroup parent,
            int style,
            boolean fullScreen,
            AdRenderCallback callback) {
        try {
            // The ad leaves the cache before the loader is checked, so a call that finds no ad and
            // returns false has still removed it.
            AdManager.getInstance().removeCachedAd(this);
            // Takes the loaded ad from the loader. A null result means nothing is ready and leads
            // to the no-cache log and a false return.
            NativeAd newAd = nativeLoader.getNativeAd();
            if (null != newAd) {
                // The previous ad is destroyed only after a new one is in hand, so a failed lookup
                // leaves the old one in place.
                if (nativeAd != null) {
                    nativeAd.destory();
                }

                this.nativeAd = newAd;
                // 网络广告的展示回调
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdImpressed:\n" + entity.toString());
                        // The impression is reported to the ad object first, then tracked with the
                        // network's ad info.
                        reportShown();

                        AdEventTracker.trackAdShow(placeId, adUnit, entity);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdClicked:\n" + entity.toString());
                        reportClick();

                        AdEventTracker.trackAdClick(placeId, adUnit, entity);
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdVideoProgress:" + progress);
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdVideoStart");
                    }

                    @Override
                    public void onDeeplinkCallback(
                            ATNativeAdView view,
                            ATAdInfo entity,
                            boolean isSuccess) {
                        AdLog.log("adPlaceId =  " + placeId + ", onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                    }
                });
                // 设置关闭按钮点击回调
                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        // The close button is only logged. The view is neither removed nor hidden
                        // here.
                        AdLog.log("adPlaceId =  " + placeId + ", native ad onAdCloseButtonClick");
                    }
                });
                // 添加 ATNativeAdView
                parent.removeAllViews();
                parent.setVisibility(View.VISIBLE);
                ATNativeAdView atNativeAdView = new ATNativeAdView(parent.getContext());
                atNativeAdView.removeAllViews();
                parent.addView(atNativeAdView);
                // prepareInfo is reset to a new empty object on each show and is not reused across
                // renders.
                prepareInfo = null;
                AdLog.log("adPlaceId = " + placeId + " is native express = " + nativeAd.isNativeExpress());
                // 添加 ATNativePrepareExInfo 设置必要的渲染信息
                prepareInfo = new ATNativePrepareExInfo();
                // For template ads the SDK draws the content itself, so no layout is inflated and
                // prepareInfo stays as created.
                if (nativeAd.isNativeExpress()) { // 模板渲染不需要添加其他控件
                    nativeAd.renderAdContainer(atNativeAdView, null);
                } else {
                    // 自渲染需要添加对应的布局元素到 ATNativeAdView 中。
                    View adsContainer = null;
                    if (fullScreen) {
                        // The ad's style picks the full-size layout. Values 1, 3 and 5 select
                        // variants, and any other value selects the normal one.
                        if (this.style == 1) {
                            // Layout choice reads the object's style field, while the binders get
                            // the style parameter. With fullScreen true and a style field of 3,
                            // the hi layout is inflated and bound with whatever style the caller
                            // passed.
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_full_layout_skip, atNativeAdView, false);
                        } else if (this.style == 3) {
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_full_layout_hi, atNativeAdView, false);
                        } else if (this.style == 5) {
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_full_layout_close, atNativeAdView, false);
                        } else {
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_full_layout_normal, atNativeAdView, false);
                        }
                        // The full-size binder fills the inflated layout from the ad material,
                        // using the same prepareInfo that prepare receives below.
                        NativeAdFullBinder.bind(
                                parent.getContext(),
                                nativeAd.getAdMaterial(),
                                adsContainer,
                                prepareInfo,
                                style
                        );
                    } else {
                        // Only the ad's style 11 reaches the big-CTA layout, so the flag passed below
                        // is always true on this path.
                        if (this.style == 11) {
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_big_cta_new_layout, atNativeAdView, false);
                            NativeAdBigCtaBinder.bind(
                                    parent.getContext(),
                                    nativeAd.getAdMaterial(),
                                    adsContainer,
                                    prepareInfo,
                                    this.style == 11,
                                    style
                            );
                        } else {
                            // Any non-fullscreen style other than 11 uses the small layout.
                            adsContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_topon_small_layout, atNativeAdView, false);
                            NativeAdSmallBinder.bind(
                                    parent.getContext(),
                                    nativeAd.getAdMaterial(),
                                    adsContainer,
                                    prepareInfo,
                                    style
                            );
                        }
                    }
                    // 将广告元素和 ATNativeAdView 绑定在一起
                    nativeAd.renderAdContainer(atNativeAdView, adsContainer);
                }
                // prepare runs after rendering on both paths. It binds the view and prepareInfo so
                // impression and click events fire.
                nativeAd.prepare(atNativeAdView, prepareInfo);
                atNativeAdView.setVisibility(View.VISIBLE);
                AdLog.log("adPlaceId = " + placeId + " inflate complete");
                return true;
            } else {
                // No ad was ready, so nothing is added to the parent and the method falls through
                // to return false.
                AdLog.e("adPlaceId = " + placeId + " no cache");
            }
        } catch (Exception e) {
            // Any exception while rendering ends in false, and by then the ad is already out of
            // the cache.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Same rule as the other TopOn ads: younger than 3480000 ms since loadTime, and the ready
        // flag set.
        long age = System.currentTimeMillis() - loadTime;
        return age < 3480000L && nativeAdReady;
    }

    @Override
    public boolean show(Activity activity) {
        if (isAvailable()) {
            // Full-screen display is handed to NativeIntAd with the placement and unit ids. This
            // method neither renders the ad nor removes it from the cache.
            NativeIntAd.start(activity, placeId, adUnit.getUnitId());
            return true;
        } else {
            // A stale or unready ad reports code -600 and returns false.
            reportShowFailed("-600");
        }
        return false;
    }

    public void load(Context context) {
        // 1 创建native广告的加载类
        nativeLoader = new ATNative(context, adUnit.getUnitId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                AdLog.log("adPlaceId = " + placeId + ", onNativeAdLoaded");
                // nativeAdReady becomes true only when the SDK confirms a ready ad. Without that, this
                // callback reports nothing.
                if (nativeLoader.checkAdStatus().isReady()) {
                    nativeAdReady = true;
                    reportLoaded();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                AdLog.log("adPlaceId = " + placeId + ", onNativeAdLoadFail, " + adError.getFullErrorInfo());
                // The SDK error code is passed through, and nativeAdReady is left as it was.
                reportLoadFailed(adError.getCode());
            }
        });
        // Every source callback stores its ad info in adInfo before logging, so adInfo ends on the
        // last source the SDK touched.
        nativeLoader.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceLoadFail Info: " + atAdInfo.toString());
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                adInfo = atAdInfo;
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceBiddingFail Info: " + atAdInfo.toString());
                AdLog.log("adPlaceId =  " + placeId + ", onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }
        });
        // 2 设置广告宽高
        Map<String, Object> localExtra = new HashMap<>();
        // The width comes from the application context's display metrics, not from the context
        // passed to load.
        int widthPixel = AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
        // Height is four fifths of the width in integer arithmetic. For example, 1080 * 4 = 4320,
        // and 4320 / 5 = 864.
        int heightPixel = widthPixel * 4 / 5;
        // The size travels to the SDK as local extras under these two keys.
        localExtra.put("key_width", widthPixel);
        localExtra.put("key_height", heightPixel);
        nativeLoader.setLocalExtra(localExtra);
        // 请求广告数据
        nativeLoader.makeAdRequest();

        // Unlike the interstitial, the load start is reported after the request is made.
        reportLoadStart();
    }
}
