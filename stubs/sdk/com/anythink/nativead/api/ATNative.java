/*
 * Stand-in for TopOn's ATNative (com.anythink, not served here): requests one native ad; the filled
 * ad is handed out once by getNativeAd.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnAds;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private NativeAd filled;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    /**
     * Extras are ignored in this stub, while TopOn passes them to the ad sources on the request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        TopOnAds.post(() -> {
            AdError error = TopOnAds.request(placementId, sourceListener);
            filled = error == null ? new NativeAd(placementId) : null;
            if (listener != null) {
                if (error == null) {
                    listener.onNativeAdLoaded();
                } else {
                    listener.onNativeAdLoadFail(error);
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(filled != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = filled;
        filled = null;
        return ad;
    }
}
