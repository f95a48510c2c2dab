/*
 * Shows reviews as carousel pages, handing the layout choice and the filling of each page to one
 * RateItemBinder.
 */
package app.rate;

import com.ai.chat.gpt.aichat.data.RateBeanJava;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/** The paywall's reviews carousel: one page per review, made and filled by RateItemBinder. */
public final class RatesBannerAdapter extends BaseBannerAdapter<RateBeanJava> {
    /**
     * A single binder serves every page and every view type.
     */
    private final RateItemBinder binder = new RateItemBinder();

    @Override
    public int getLayoutId(int viewType) {
        return binder.getLayoutId();
    }

    @Override
    protected void bindData(BaseViewHolder<RateBeanJava> holder, RateBeanJava data, int position, int pageSize) {
        // The pager's item view is wrapped in the other adapter library's holder type, because
        // convert takes that type. A new wrapper is made on each bind.
        binder.convert(new com.chad.library.adapter.base.viewholder.BaseViewHolder(holder.itemView), data);
    }
}
