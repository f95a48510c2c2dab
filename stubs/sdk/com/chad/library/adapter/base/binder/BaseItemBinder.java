/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not served on Maven Central):
 * com.chad.library.adapter.base.binder.BaseItemBinder, the part of a BaseBinderAdapter that makes and fills the
 * rows of one item class.
 */
package com.chad.library.adapter.base.binder;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseItemBinder<T, VH extends BaseViewHolder> {
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void convert(VH holder, T data);
}
