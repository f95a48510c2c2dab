package adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import model.ChatMessage;

/** The plain message list that a chat is shared from (as a PDF): text only, questions on the right. */
public class SimpleMessageAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public SimpleMessageAdapter(List<ChatMessage> data) {
        super(R.layout.item_simple_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {
        TextView text = holder.getView(R.id.tv_msg);
        text.setGravity(item.type == 1 ? Gravity.START : Gravity.END);
        text.setText(item.msg);
    }
}
