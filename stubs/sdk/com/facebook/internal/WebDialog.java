/*
 * Stand-in for the Facebook SDK's WebDialog (facebook-common, not on the build's path): a dialog
 * in its default theme.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    private static final int DEFAULT_THEME = android.R.style.Theme_Translucent_NoTitleBar;

    public WebDialog(Context context) {
        super(context, DEFAULT_THEME);
    }
}
