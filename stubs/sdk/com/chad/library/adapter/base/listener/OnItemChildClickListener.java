/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not served on Maven Central):
 * com.chad.library.adapter.base.listener.OnItemChildClickListener, called when a child view whose id was given
 * to addChildClickViewIds is tapped, with that view and the row's data position.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
