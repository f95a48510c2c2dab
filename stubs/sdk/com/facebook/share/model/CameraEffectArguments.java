/*
 * Stand-in for the Facebook share SDK's CameraEffectArguments (facebook-share, not on the build's path), as the app's
 * share-parameter code reads it: public fields in place of getters.
 */
package com.facebook.share.model;

import android.os.Bundle;

public class CameraEffectArguments {
    public Bundle params;
}
