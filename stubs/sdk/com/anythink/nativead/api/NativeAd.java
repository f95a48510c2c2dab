/*
 * Stand-in for TopOn's NativeAd (com.anythink, not served here): one filled native ad,
 * self-rendered. Prepared in its view, it makes its impression and reports clicks on the click views.
 */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.TopOnAds;

public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener eventListener;
    private boolean destroyed;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Dropped in this stub, so the dislike listener never hears a close-button tap, unlike TopOn,
     * which reports it there.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
    }

    /**
     * Fixed false here; TopOn reports whether the ad is template-rendered.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial(placementId);
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (destroyed) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId);
        if (prepareInfo != null) {
            for (View clickView : prepareInfo.clickViewList) {
                clickView.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, info);
                    }
                });
            }
        }
        TopOnAds.post(() -> {
            if (eventListener != null && !destroyed) {
                eventListener.onAdImpressed(view, info);
            }
        });
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
    }
}
