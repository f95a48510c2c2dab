/*
 * Stand-in for AdMob's NativeAd (play-services-ads, not served here): the assets of one loaded
 * native ad (named after its unit, as no creative is served here) and the listener its view reports to.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String adUnitId;
    final AdListener adListener;
    boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored by " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
