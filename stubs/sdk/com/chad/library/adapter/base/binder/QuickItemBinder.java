/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not served on Maven Central):
 * com.chad.library.adapter.base.binder.QuickItemBinder, an item binder whose rows are inflated from getLayoutId().
 */
package com.chad.library.adapter.base.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class QuickItemBinder<T> extends BaseItemBinder<T, BaseViewHolder> {
    public abstract int getLayoutId();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
}
