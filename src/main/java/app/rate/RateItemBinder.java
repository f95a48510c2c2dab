/*
 * Fills one rating row in a BaseQuickAdapter list: the binder supplies the row layout and copies a
 * RateBeanJava's rate and user text into it.
 */
package app.rate;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.data.RateBeanJava;

public final class RateItemBinder extends QuickItemBinder<RateBeanJava> {
    @Override
    public final void convert(BaseViewHolder holder, RateBeanJava item) {
        // A null item clears both text views rather than failing.
        holder.setText(R.id.tv_content, item != null ? item.getRate() : null);
        holder.setText(R.id.tv_username, item != null ? item.getUser() : null);
    }

    public final void initialize() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rate_layout;
    }
}
