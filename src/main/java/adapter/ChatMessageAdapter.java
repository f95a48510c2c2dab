package adapter;

import com.ai.chat.gpt.aichat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import model.ChatMessage;

/** The chat's message rows: answers (type 1) on the left, questions on the right, each with copy, share, delete and read buttons. */
public class ChatMessageAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public ChatMessageAdapter(List<ChatMessage> data) {
        super(R.layout.item_chat_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {
        boolean received = item.type == 1;
        holder.setGone(R.id.layout_receive, !received);
        holder.setGone(R.id.layout_send, received);
        holder.setText(received ? R.id.tv_receive_msg : R.id.tv_send_msg, item.msg);
    }
}
