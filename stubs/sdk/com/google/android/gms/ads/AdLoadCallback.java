/*
 * Stand-in for AdMob's AdLoadCallback (play-services-ads, not served here): told once of a load's result.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
