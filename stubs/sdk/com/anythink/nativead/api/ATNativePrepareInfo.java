/*
 * Stand-in for TopOn's ATNativePrepareInfo (com.anythink, not served here): the views of a
 * self-rendered native ad that take clicks.
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    List<View> clickViewList = new ArrayList<>();

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }
}
