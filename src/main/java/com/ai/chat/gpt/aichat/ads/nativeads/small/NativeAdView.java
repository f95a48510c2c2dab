package com.ai.chat.gpt.aichat.ads.nativeads.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;

import ads.AdObject;
import ads.ContentAd;
import app.ads2.AdManager;
import app.click.MonthPlanClickListener;
import listener.OpenAdListener;

/**
 * A native ad inside a screen: it draws the place's cached ad (loading one when none is cached)
 * and, once an ad is used, asks for the next through its ReloadListener (or loads it itself).
 * Hidden while the place is off (premium, ads off, slot disabled); where no ad loads, it shows the
 * config's house ad, if any. Laid out without a place id, it is the home screen's ("home").
 */
public class NativeAdView extends FrameLayout {
    /** Asked to load the place's next ad once the cached one is used. */
    public interface ReloadListener {
        void onReloadRequested();
    }

    public String adPlaceId = "home";
    public int nativeAdStyle = 1;
    public int adTheme;
    public ReloadListener reloadListener;
    public boolean adShown;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setNativeAdStyle(int nativeAdStyle) {
        this.nativeAdStyle = nativeAdStyle;
    }

    public void setAdTheme(int adTheme) {
        this.adTheme = adTheme;
    }

    public void setAdBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setOnAdsCallback(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /** Shows an ad if none is shown yet. */
    public void resume() {
        if (!adShown) {
            refreshAd();
        }
    }

    /** Shows the place's cached ad in place of the current one, or loads one. */
    public void refreshAd() {
        AdManager manager = AdManager.getInstance();
        if (!manager.isPlacementIdEnabled(adPlaceId)) {
            setVisibility(GONE);
            return;
        }
        AdObject ad = manager.getCachedAd(adPlaceId);
        if (ad != null && ad.showInView(this, nativeAdStyle, false, null)) {
            adShown = true;
            setVisibility(VISIBLE);
            if (reloadListener != null) {
                reloadListener.onReloadRequested();
            } else {
                manager.loadAd(adPlaceId, false, null);
            }
            return;
        }
        manager.loadAd(adPlaceId, false, new OpenAdListener() {
            @Override
            public void onLoaded(AdObject adObject, boolean cache) {
                // A cached ad that could not be drawn above is not tried again.
                if (!cache) {
                    refreshAd();
                }
            }

            @Override
            public void onLoadFailed(String errorCode) {
                if (!adShown) {
                    showContentAd(manager.pickContentAd());
                }
            }
        });
    }

    /** Where no ad is to show: the config's house ad (title and description; a tap opens its app or store page), else hidden. */
    private void showContentAd(ContentAd contentAd) {
        if (contentAd == null) {
            setVisibility(GONE);
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_native_small_layout, this, false);
        ((TextView) view.findViewById(R.id.ad_headline)).setText(contentAd.title);
        ((TextView) view.findViewById(R.id.ad_body)).setText(contentAd.description);
        view.findViewById(R.id.ad_call_to_action).setVisibility(GONE);
        view.setOnClickListener(new MonthPlanClickListener(1, contentAd));
        removeAllViews();
        addView(view);
        setVisibility(VISIBLE);
    }
}
