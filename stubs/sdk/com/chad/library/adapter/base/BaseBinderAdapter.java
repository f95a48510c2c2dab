/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not served on Maven Central):
 * com.chad.library.adapter.base.BaseBinderAdapter, a BaseQuickAdapter over items of several classes, each class's
 * rows made and filled by the item binder added for it.
 */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseBinderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /** Item classes in the order their binders were added; the index is the view type. */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseItemBinder<Object, BaseViewHolder>> binders = new ArrayList<>();

    public BaseBinderAdapter(List<Object> data) {
        super(0, data);
    }

    public BaseBinderAdapter() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    public <T> BaseBinderAdapter addItemBinder(Class<T> clazz, BaseItemBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        BaseItemBinder<Object, BaseViewHolder> itemBinder = (BaseItemBinder<Object, BaseViewHolder>) (BaseItemBinder<?, ?>) binder;
        if (index >= 0) {
            binders.set(index, itemBinder);
        } else {
            classes.add(clazz);
            binders.add(itemBinder);
        }
        return this;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Class<?> clazz = getItem(position).getClass();
        int index = classes.indexOf(clazz);
        if (index < 0) {
            throw new IllegalStateException("No item binder added for " + clazz.getName());
        }
        return index;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        binders.get(holder.getItemViewType()).convert(holder, item);
    }
}
