/*
 * Stand-in for the Facebook share SDK's SharePhoto (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class SharePhoto extends ShareMedia {
    public Bitmap bitmap;
    public Uri imageUrl;

    @Override
    public Type getMediaType() {
        return Type.PHOTO;
    }
}
