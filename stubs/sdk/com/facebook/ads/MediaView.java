/*
 * Stand-in for Audience Network's MediaView (com.facebook.ads, not served here): where a native ad's media goes.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
