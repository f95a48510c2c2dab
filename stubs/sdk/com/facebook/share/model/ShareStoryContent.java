/*
 * Stand-in for the Facebook share SDK's ShareStoryContent (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

import java.util.List;

public class ShareStoryContent extends ShareContent {
    public ShareMedia backgroundAsset;
    public SharePhoto stickerAsset;
    public List<String> backgroundColorList;
    public String attributionLink;
}
