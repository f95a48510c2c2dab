/*
 * Part of the Audience Network stand-in (com.facebook.ads, not served here): what its ads share.
 * A load answers on the main looper, as the SDK does: no fill for an empty placement id, loaded otherwise.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class AudienceAds {
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs onLoaded, or tells the listener of no fill; a null listener hears nothing. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        post(() -> {
            if (TextUtils.isEmpty(ad.getPlacementId())) {
                if (listener != null) {
                    listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
                return;
            }
            onLoaded.run();
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
