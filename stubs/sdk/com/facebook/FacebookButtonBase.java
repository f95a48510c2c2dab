/*
 * Stand-in for the Facebook SDK's FacebookButtonBase (facebook-common, not on the build's path),
 * with its fields analyticsButtonTappedEventName (the analytics event logged on a tap),
 * externalOnClickListener (the listener the app set) and internalOnClickListener (the SDK's own
 * listener, which wins when set).
 */
package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    public String analyticsButtonTappedEventName;
    public View.OnClickListener externalOnClickListener;
    public View.OnClickListener internalOnClickListener;

    protected FacebookButtonBase(Context context, String analyticsButtonTappedEventName) {
        super(context);
        this.analyticsButtonTappedEventName = analyticsButtonTappedEventName;
    }
}
