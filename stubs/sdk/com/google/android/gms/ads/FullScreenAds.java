/*
 * Part of the AdMob stand-in (play-services-ads, not served here): what its full-screen ads share.
 * A load answers on the main looper, as the SDK does: it fails for an empty unit id (no such unit)
 * and succeeds otherwise. A shown ad opens, makes its impression and is dismissed at once, since no
 * creative is drawn here.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class FullScreenAds {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Returns false when the ad was shown already (an ad shows once). */
    public static boolean show(boolean shown, FullScreenContentCallback callback, Runnable whileOpen) {
        if (shown) {
            if (callback != null) {
                post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown")));
            }
            return false;
        }
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (whileOpen != null) {
                whileOpen.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        return true;
    }
}
