/*
 * Stand-in for the Facebook share SDK's ShareCameraEffectContent (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

public class ShareCameraEffectContent extends ShareContent {
    public String effectId;
    public CameraEffectTextures textures;
    public CameraEffectArguments arguments;
}
