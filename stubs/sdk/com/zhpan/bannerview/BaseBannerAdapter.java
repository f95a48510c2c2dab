/*
 * Stand-in for zhpan's BannerViewPager (com.github.zhpanvip:bannerviewpager, not served on Maven Central):
 * com.zhpan.bannerview.BaseBannerAdapter, the adapter of a BannerViewPager's pages: one page per item, inflated
 * from getLayoutId and filled by bindData.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> items = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // Each page fills the pager, as ViewPager2 requires.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        bindData(holder, items.get(position), position, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getData() {
        return items;
    }

    void setData(List<? extends T> list) {
        items.clear();
        items.addAll(list);
    }
}
