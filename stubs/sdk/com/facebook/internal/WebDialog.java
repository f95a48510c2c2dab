/*
 * Stand-in for the Facebook SDK's WebDialog (facebook-common, not on the build's path): a dialog,
 * E being its default theme under the merged name.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public static int E = android.R.style.Theme_Translucent_NoTitleBar;

    public WebDialog(Context context) {
        super(context, E);
    }
}
