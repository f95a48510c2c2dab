/*
 * Stand-in for Audience Network's NativeAd (com.facebook.ads, not served here): load through its
 * load config; its assets are named after the placement, as no creative is served here. The view it
 * is registered with makes the impression and takes clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        AudienceAds.load(this, listener, () -> {
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Text is made from the placement id here; Audience Network returns the served creative's
     * headline, body and call to action.
     */
    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "Sponsored by " + placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        if (!loaded || listener == null) {
            return;
        }
        view.setOnClickListener(v -> listener.onAdClicked(this));
        // The impression is posted at once and the media view is ignored; the SDK logs it only
        // when the ad is seen.
        AudienceAds.post(() -> listener.onLoggingImpression(this));
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
