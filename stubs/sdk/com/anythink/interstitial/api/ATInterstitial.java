/*
 * Stand-in for TopOn's ATInterstitial (com.anythink, not served here): load, then show: shown,
 * video start and end, then closed, as nothing is drawn here.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnAds;

import java.util.Map;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    /**
     * Extras are ignored in this stub, while TopOn passes them to the ad sources when loading.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        TopOnAds.post(() -> {
            AdError error = TopOnAds.request(placementId, sourceListener);
            ready = error == null;
            if (listener != null) {
                if (error == null) {
                    listener.onInterstitialAdLoaded();
                } else {
                    listener.onInterstitialAdLoadFail(error);
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        // All four callbacks fire in one posted task here, while TopOn calls close only once the
        // user dismisses the ad.
        TopOnAds.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
