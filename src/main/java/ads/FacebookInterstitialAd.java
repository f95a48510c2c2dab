/*
 * Wraps an Audience Network interstitial. adListener maps the SDK callbacks to the base reports: a
 * load stamps loadTime and calls reportLoaded, an error destroys the SDK ad and reports failure,
 * and impressions, clicks and dismissals go to reportShown, reportClick and reportClosed. show
 * checks availability, takes the object out of the AdManager cache and shows the ad.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads2.AdManager;
import logging.AdLog;

import render.AdRenderCallback;

import app.ads4.AdUnit;

public final class FacebookInterstitialAd extends AdObject {
    /**
     * Not created in this class. isAvailable, show and destroy all dereference it, so it has to be
     * set before any of them runs.
     */
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Readiness comes from the SDK's isAdLoaded rather than the loaded flag, and only within
        // 3,480,000 ms (58 minutes) of loadTime.
        return System.currentTimeMillis() - loadTime < 3480000L && interstitialAd.isAdLoaded();
    }

    @Override
    public boolean show(Activity activity) {
        boolean isShowed = false;
        try {
            if (isAvailable()) {
                AdManager.getInstance().removeCachedAd(this);
                interstitialAd.show();
                isShowed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unavailable ad or a caught exception returns false without calling reportShowFailed.
        return isShowed;
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
    }

    public final InterstitialAdListener adListener = new InterstitialAdListener() {

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
            AdLog.log("Interstitial ad displayed.");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            AdLog.log("Interstitial ad dismissed.");
            FacebookInterstitialAd.this.reportClosed();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            AdLog.e("Interstitial ad failed to load: getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());

            // The SDK object is destroyed first, and reportLoadFailed then clears loaded using the
            // SDK error code.
            interstitialAd.destroy();
            reportLoadFailed(String.valueOf(adError.getErrorCode()));
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            AdLog.log("Interstitial ad is loaded and ready to be displayed!");
            loadTime = System.currentTimeMillis();
            reportLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
            AdLog.log("Interstitial ad clicked!");
            FacebookInterstitialAd.this.reportClick();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
            AdLog.log("Interstitial ad impression logged!");
            // The impression is what raises the show counter and may send the first-show event for
            // this format.
            FacebookInterstitialAd.this.reportShown();
        }
    };
}
