/*
 * Stand-in for AdMob's VideoOptions (play-services-ads, not served here): options of an ad's video.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
