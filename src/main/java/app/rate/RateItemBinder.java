package app.rate;

import binder.ItemBinder;
import binder.ItemViewHolder;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.data.RateBeanJava;

public final class RateItemBinder extends ItemBinder<RateBeanJava> {
    @Override // binder.ItemBinder
    public final void convert(ItemViewHolder holder, Object obj) {
        RateBeanJava rateBeanJava = (RateBeanJava) obj;
        // A null item still reaches setText on both views, with null in place of the rate and user
        // text.
        holder.setText(R.id.tv_content, rateBeanJava != null ? rateBeanJava.getRate() : null);
        holder.setText(R.id.tv_username, rateBeanJava != null ? rateBeanJava.getUser() : null);
    }

    @Override // binder.ItemBinder
    public final void initialize() {
    }
}
