/*
 * Renders one native ad into a parent view group. The layout is inflated unattached and filled
 * with the ad's headline, body and call to action, then wired for its network: an AdMob ad goes
 * inside a NativeAdView that is given the ad, and an Audience Network ad registers its
 * call-to-action view for clicks. Only then is the ad removed from the manager's cache and the
 * parent's content replaced. Any other ad type, or a missing native ad, returns false and leaves
 * the cache and the parent untouched.
 */
package com.ai.chat.gpt.aichat.ads.nativeads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdObject;
import ads.AdmobNativeAd;
import ads.FacebookNativeAd;
import app.ads2.AdManager;
import render.AdRenderCallback;

/**
 * Draws a loaded AdMob or Audience Network native ad into a container: the small layout, or the
 * full one for a full-screen ad. The ad leaves the cache, as it is now used; the network makes
 * the impression and takes clicks.
 */
public final class NativeAdHolder {
    public static boolean render(AdObject adObject, ViewGroup parent, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        int layout = fullScreen ? R.layout.ad_native_full_layout : R.layout.ad_native_small_layout;
        // attachToRoot is false because the view is added later, either to the wrapper or directly
        // to parent.
        View content = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        TextView headline = content.findViewById(R.id.ad_headline);
        TextView body = content.findViewById(R.id.ad_body);
        TextView callToAction = content.findViewById(R.id.ad_call_to_action);
        View adView;
        if (adObject instanceof AdmobNativeAd && ((AdmobNativeAd) adObject).nativeAd != null) {
            com.google.android.gms.ads.nativead.NativeAd nativeAd = ((AdmobNativeAd) adObject).nativeAd;
            headline.setText(nativeAd.getHeadline());
            body.setText(nativeAd.getBody());
            callToAction.setText(nativeAd.getCallToAction());
            NativeAdView nativeAdView = new NativeAdView(parent.getContext());
            nativeAdView.addView(content);
            nativeAdView.setHeadlineView(headline);
            nativeAdView.setBodyView(body);
            nativeAdView.setCallToActionView(callToAction);
            // setNativeAd comes after the asset views are set, so the SDK knows which view holds
            // which asset.
            nativeAdView.setNativeAd(nativeAd);
            adView = nativeAdView;
        } else if (adObject instanceof FacebookNativeAd && ((FacebookNativeAd) adObject).nativeAd != null) {
            com.facebook.ads.NativeAd nativeAd = ((FacebookNativeAd) adObject).nativeAd;
            headline.setText(nativeAd.getAdHeadline());
            body.setText(nativeAd.getAdBodyText());
            callToAction.setText(nativeAd.getAdCallToAction());
            // Only the call-to-action view is registered, so only taps on it count as clicks.
            nativeAd.registerViewForInteraction(callToAction, null);
            adView = content;
        } else {
            return false;
        }
        // The cache entry is dropped only after a successful draw, so a failed render keeps the ad
        // available.
        AdManager.getInstance().removeCachedAd(adObject);
        // Any earlier ad or content in parent is cleared before the new view is added.
        parent.removeAllViews();
        parent.addView(adView);
        parent.setVisibility(View.VISIBLE);
        return true;
    }
}
