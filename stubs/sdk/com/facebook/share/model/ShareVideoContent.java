/*
 * Stand-in for the Facebook share SDK's ShareVideoContent (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {
    public ShareVideo video;
    public String title;
    public String description;
}
