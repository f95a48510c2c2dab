/*
 * Wraps an Audience Network native ad. adListener maps the SDK callbacks to the base reports: a
 * load stamps loadTime and calls reportLoaded, errors report failure, and clicks and impressions
 * go to reportClick and reportShown. Inline rendering goes through NativeAdHolder.render, while
 * show opens the full-screen native activity with the place and unit id.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ai.chat.gpt.aichat.ads.nativeads.full.NativeIntAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import render.AdRenderCallback;

import app.ads4.AdUnit;

import com.ai.chat.gpt.aichat.ads.nativeads.NativeAdHolder;
import logging.AdLog;

public final class FacebookNativeAd extends AdObject {

    /**
     * Not created in this class; isAvailable and destroy dereference it, so it must be set before
     * either runs.
     */
    public NativeAd nativeAd;

    public FacebookNativeAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        try {
            return NativeAdHolder.render(this, viewGroup, style, fullScreen, renderCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Ready only while the SDK reports the ad loaded and less than 3,480,000 ms (58 minutes)
        // have passed since loadTime.
        return System.currentTimeMillis() - loadTime < 3480000L && nativeAd.isAdLoaded();
    }

    @Override
    public boolean show(Activity activity) {
        // Unlike AdmobNativeAd, an unavailable ad returns false with no reportShowFailed call.
        if (isAvailable()) {
            NativeIntAd.start(activity, placeId, adUnit.getUnitId());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    public final NativeAdListener adListener = new NativeAdListener() {

        @Override
        public void onMediaDownloaded(Ad ad) {
            // Native ad finished downloading all assets
            AdLog.log("Native ad finished downloading all assets.");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Native ad failed to load
            AdLog.e("Native ad failed to load: " + adError.getErrorMessage());
            // Unlike the interstitial, the SDK object is not destroyed on error.
            reportLoadFailed(String.valueOf(adError.getErrorCode()));
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Native ad is loaded and ready to be displayed
            AdLog.log("Native ad is loaded and ready to be displayed!");

            loadTime = System.currentTimeMillis();
            reportLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Native ad clicked
            AdLog.log("Native ad clicked!");
            FacebookNativeAd.this.reportClick();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Native ad impression
            AdLog.log("Native ad impression logged!");
            // The impression is what raises the show counter and may send the first-show event for
            // native ads of this network.
            FacebookNativeAd.this.reportShown();
        }
    };

}
