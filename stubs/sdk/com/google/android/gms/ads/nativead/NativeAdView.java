/*
 * Stand-in for AdMob's NativeAdView (play-services-ads, not served here): the view that holds a
 * native ad's asset views. Given the ad, it makes its impression (once) and reports clicks on the
 * call-to-action view, as the SDK does.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.FullScreenAds;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd.adListener == null || nativeAd.destroyed) {
            return;
        }
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> nativeAd.adListener.onAdClicked());
        }
        FullScreenAds.post(nativeAd.adListener::onAdImpression);
    }
}
