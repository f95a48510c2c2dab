package adapters;

import com.ai.chat.gpt.aichat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import model.ChatItem;

/** The saved chats (history list and the home screen's preview), each with a more button. */
public class ChatListAdapter extends BaseQuickAdapter<ChatItem, BaseViewHolder> {
    public ChatListAdapter(List<ChatItem> data) {
        super(R.layout.item_chat_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatItem item) {
        holder.setText(R.id.tv_title, item.firstMsg);
    }
}
