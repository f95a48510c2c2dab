/*
 * Loads an AdMob native ad through an AdLoader and renders it into a view or a full-screen native
 * activity. loadAd builds the loader with a NativeLoadListener, which stores the ad and reports
 * the load, and an AdListener that sends click, load failure and impression to the base report
 * methods. style should be set before loadAd, because it picks the AdChoices corner. Availability
 * rests on nativeAdLoaded and a 58-minute age limit.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ai.chat.gpt.aichat.ads.nativeads.full.NativeIntAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import render.AdRenderCallback;

import core.AppContextHolder;
import logging.AdLog;

import app.ads4.AdUnit;

import com.ai.chat.gpt.aichat.ads.nativeads.NativeAdHolder;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Locale;

public final class AdmobNativeAd extends AdObject {

    /**
     * Set only by NativeLoadListener on a successful load; isAvailable checks it instead of
     * loaded.
     */
    public boolean nativeAdLoaded;

    public NativeAd nativeAd;

    /**
     * Holds the loader from the latest loadAd call; each call replaces it.
     */
    public AdLoader adLoader;

    public AdmobNativeAd(String adPlaceId, AdUnit adUnit) {
        super(adPlaceId, adUnit);
        // Sets the type on the shared AdUnit, so every holder of that unit sees "adv_nav".
        adUnit.type = "adv_nav";
    }

    @Override
    public boolean showInView(ViewGroup viewGroup, int style, boolean fullScreen, AdRenderCallback renderCallback) {
        try {
            // Any exception from the renderer becomes a false return.
            return NativeAdHolder.render(this, viewGroup, style, fullScreen, renderCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Uses nativeAdLoaded, which reportLoadFailed does not clear; only a new load can change it.
        return System.currentTimeMillis() - loadTime < 3480000L && nativeAdLoaded;
    }

    /**
     * Opens the full-screen native activity, passing only the place and unit id and not this
     * object. When the ad is unavailable it reports show failure with code -600.
     */
    @Override
    public boolean show(Activity activity) {
        if (isAvailable()) {
            NativeIntAd.start(activity, placeId, adUnit.getUnitId());
            return true;
        } else {
            reportShowFailed("-600");
            return false;
        }
    }



    /**
     * Releases the loaded native ad if there is one; nativeAdLoaded and loaded are left as they
     * are.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Builds and starts one native ad request for the unit id. reportLoadStart fires right after
     * the request is issued, and results arrive later through NativeLoadListener or the AdListener
     * below.
     */
    public void loadAd(Context context) {
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(AppContextHolder.getContext(), adUnit.getUnitId());

        loaderBuilder.forNativeAd(new NativeLoadListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        boolean adChoicesTopRight;
        // Example: in a left-to-right locale with style 2 and format "full", the icon goes top
        // left; with any other format, or with a style outside 0, 2 and 3, it goes top right.
        // Right-to-left locales mirror each of these choices.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            if (style == 2 || style == 3 || style == 0) {
                final String format = adUnit.format;
                if (TextUtils.equals(format, "full")) {
                    adChoicesTopRight = true;
                } else {
                    adChoicesTopRight = false;
                }
            } else {
                adChoicesTopRight = false;
            }
        } else {
            if (style == 2 || style == 3 || style == 0) {
                final String format = adUnit.format;
                if (TextUtils.equals(format, "full")) {
                    adChoicesTopRight = false;
                } else {
                    adChoicesTopRight = true;
                }
            } else {
                adChoicesTopRight = true;
            }
        }
        // Native ad options whose AdChoices corner (1 top right, 0 top left) depends on layout
        // direction, style and format
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesTopRight ? 1 : 0).setVideoOptions(videoOptions).build());
        loaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdmobNativeAd.this.reportClick();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                reportLoadFailed(String.valueOf(loadAdError.getCode()));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdLog.log("on native adv impression");
                AdmobNativeAd.this.reportShown();
            }
        });

        adLoader = loaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        reportLoadStart();
    }

}
