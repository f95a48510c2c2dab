/*
 * Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads, not served here). The app
 * never calls initialize, so the SDK reports itself not initialized.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        return false;
    }
}
