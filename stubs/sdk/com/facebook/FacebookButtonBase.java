/*
 * Stand-in for the Facebook SDK's FacebookButtonBase (facebook-common, not on the build's path),
 * under its merged field names: t = the analytics event logged on a tap, u = the listener the app
 * set, v = the SDK's own (internal) listener, which wins when set.
 */
package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    public String t;
    public View.OnClickListener u;
    public View.OnClickListener v;

    protected FacebookButtonBase(Context context, String analyticsButtonTappedEventName) {
        super(context);
        this.t = analyticsButtonTappedEventName;
    }
}
