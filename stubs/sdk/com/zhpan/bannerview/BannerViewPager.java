/*
 * Stand-in for zhpan's BannerViewPager (com.github.zhpanvip:bannerviewpager, not served on Maven Central):
 * com.zhpan.bannerview.BannerViewPager. Only the members the app calls: a ViewPager2 showing one page per item of a
 * BaseBannerAdapter, whose items refreshData replaces.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Attaches the adapter given to setAdapter to the pager, with no pages until refreshData. */
    public void create() {
        if (adapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        viewPager.setAdapter(adapter);
    }

    /** Replaces the pages by the given items, on the view's thread; nothing happens before create(). */
    public void refreshData(List<? extends T> list) {
        post(() -> {
            if (list != null && adapter != null && viewPager.getAdapter() == adapter) {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }
}
