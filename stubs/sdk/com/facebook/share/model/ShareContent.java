/*
 * Stand-in for the Facebook share SDK's ShareContent (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public abstract class ShareContent {
    public Uri contentUrl;
    public String placeId;
    public String pageId;
    public String ref;
    public List<String> peopleIds;
    public ShareHashtag shareHashtag;
}
