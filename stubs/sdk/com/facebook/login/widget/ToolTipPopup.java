/*
 * Stand-in for the Facebook SDK's ToolTipPopup (facebook-login, not on the build's path): dismiss
 * closes the popup window when one is showing.
 */
package com.facebook.login.widget;

import android.widget.PopupWindow;

public class ToolTipPopup {
    public PopupWindow popupWindow;

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
