/*
 * Stand-in for the Facebook SDK's ToolTipPopup (facebook-login, not on the build's path), under
 * its merged name: a = dismiss, which closes the popup window when one is showing.
 */
package com.facebook.login.widget;

import android.widget.PopupWindow;

public class ToolTipPopup {
    public PopupWindow popupWindow;

    public void a() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
