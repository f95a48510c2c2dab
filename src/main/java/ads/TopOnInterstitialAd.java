/*
 * Wraps one TopOn interstitial for a placement. load builds a fresh ATInterstitial and attaches an
 * SDK listener that turns load, show, click and close events into the AdObject report calls and
 * AdEventTracker events, while video, deeplink and download events are only logged or ignored.
 * show plays the ad only while isAvailable holds, and it takes the ad out of the AdManager cache
 * first. This ad type cannot be embedded in a view.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdEventTracker;
import app.ads2.AdManager;
import app.ads4.AdUnit;
import logging.AdLog;
import render.AdRenderCallback;

public final class TopOnInterstitialAd extends AdObject {

    /**
     * SDK interstitial for this object; load creates it, and show and the ready check use it, so
     * load must run before show.
     */
    public ATInterstitial interstitialAd;


    public TopOnInterstitialAd(String placeId, AdUnit adUnit) {
        super(placeId, adUnit);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean showInView(
            ViewGroup viewGroup,
            int style,
            boolean fullScreen,
            AdRenderCallback callback
    ) {
        // Interstitials are shown full screen through show, so embedding in a view is refused by
        // returning false.
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Age is measured from loadTime in milliseconds. An ad loaded 30 minutes ago has an age of
        // 1800000, which is below the 3480000 limit, so it is available if loaded is set. At
        // 3480000 or more it counts as stale.
        long age = System.currentTimeMillis() - loadTime;
        return age < 3480000L && loaded;
    }

    @Override
    public boolean show(Activity activity) {
        try {
            if (isAvailable()) {
                // The ad is taken out of the shared cache before show is called, so even if show
                // throws, this object is not offered again.
                AdManager.getInstance().removeCachedAd(this);
                interstitialAd.show(activity);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the ad is stale or not loaded, or when show threw. Both cases report the
        // same code.
        reportShowFailed("-600");
        return false;
    }

    public void load(Context context) {
        reportLoadStart();
        // Each load replaces any earlier ATInterstitial, and the listeners below are bound to the
        // new instance.
        interstitialAd = new ATInterstitial(context, adUnit.getUnitId());
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                AdLog.log("onInterstitialAdLoaded");
                // A load callback alone is not enough. reportLoaded runs only when the SDK also
                // says the ad is ready, and otherwise this callback reports nothing.
                if (interstitialAd.checkAdStatus().isReady()) {
                    reportLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                AdLog.log("onInterstitialAdLoadFail:\n"
                        + adError.getFullErrorInfo());

                // The SDK error code is passed through as the load-failure code.
                reportLoadFailed(adError.getCode());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                TopOnInterstitialAd.this.onInterstitialAdClicked(entity);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                TopOnInterstitialAd.this.onInterstitialAdShow(entity);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                TopOnInterstitialAd.this.onInterstitialAdClose(entity);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                TopOnInterstitialAd.this.onInterstitialAdVideoStart(entity);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                TopOnInterstitialAd.this.onInterstitialAdVideoEnd(entity);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                TopOnInterstitialAd.this.onInterstitialAdVideoError(adError);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                TopOnInterstitialAd.this.onDeeplinkCallback(adInfo, isSuccess);
            }

            @Override
            public void onDownloadConfirm(
                    Context context,
                    ATAdInfo adInfo,
                    ATNetworkConfirmInfo networkConfirmInfo) {
                TopOnInterstitialAd.this.onDownloadConfirm(context, adInfo, networkConfirmInfo);
            }
        });

        // Per-source bidding and load events go to a logging-only listener and do not affect this
        // object's state.
        interstitialAd.setAdSourceStatusListener(new InterstitialSourceListener());
        Map<String, Object> extraMap = new HashMap<>();
        // An empty local-extra map is set, so no extra request parameters are sent.
        interstitialAd.setLocalExtra(extraMap);
        interstitialAd.load();
    }

    private void onInterstitialAdShow(ATAdInfo entity) {
        AdLog.log("onInterstitialAdShow:\n" + entity.toString());
        // The show is reported to the ad object first and then tracked with the TopOn ad info for
        // this placement and unit.
        reportShown();

        AdEventTracker.trackAdShow(placeId, adUnit, entity);
    }

    private void onInterstitialAdClose(ATAdInfo entity) {
        AdLog.log("onInterstitialAdClose:\n" + entity.toString());
        // When placeId is "reward", closing also runs reportReward, and it runs before the close is
        // reported.
        if (TextUtils.equals(placeId, "reward")) {
            reportReward();
        }
        reportClosed();

        AdEventTracker.trackAdClose(placeId, adUnit, entity);
    }

    private void onInterstitialAdClicked(ATAdInfo entity) {
        AdLog.log("onInterstitialAdClicked:\n" + entity.toString());
        // The click is reported, then tracked, in the same order as the show events.
        reportClick();
        AdEventTracker.trackAdClick(placeId, adUnit, entity);
    }

    /**
     * The video start, video end, video error and deeplink events below are only logged and change
     * no state.
     */
    private void onInterstitialAdVideoStart(ATAdInfo entity) {
        AdLog.log("onInterstitialAdVideoStart:\n" + entity.toString());
    }

    private void onInterstitialAdVideoEnd(ATAdInfo entity) {
        AdLog.log("onInterstitialAdVideoEnd:\n" + entity.toString());
    }

    private void onInterstitialAdVideoError(AdError adError) {
        AdLog.log("onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
    }

    private void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        AdLog.log("onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
    }

    /**
     * The download confirmation is accepted and nothing is done with it.
     */
    private void onDownloadConfirm(
            Context context,
            ATAdInfo adInfo,
            ATNetworkConfirmInfo networkConfirmInfo) {
    }
}
