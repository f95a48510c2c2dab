/*
 * Stand-in for the Facebook share SDK's ShareVideo (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareVideo extends ShareMedia {
    public Uri localUrl;

    @Override
    public Type getMediaType() {
        return Type.VIDEO;
    }
}
