/*
 * Part of the TopOn stand-in (com.anythink, not served here): what its ads share. A request answers
 * on the main looper, as the SDK does: it fails for an empty placement id ("4001", no such
 * placement) and fills otherwise, the placement itself being the ad source.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TopOnAds {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Tells the source listener of the attempt and its result; returns the error, or null when filled. */
    public static AdError request(String placementId, ATAdSourceStatusListener sourceListener) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdError error = TextUtils.isEmpty(placementId) ? new AdError("4001", "placement id is empty") : null;
        if (sourceListener != null) {
            sourceListener.onAdSourceAttempt(info);
            if (error == null) {
                sourceListener.onAdSourceLoadFilled(info);
            } else {
                sourceListener.onAdSourceLoadFail(info, error);
            }
        }
        return error;
    }
}
