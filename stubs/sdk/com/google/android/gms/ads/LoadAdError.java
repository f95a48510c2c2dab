/*
 * Stand-in for AdMob's LoadAdError (play-services-ads, not served here): the error of a failed load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
