/*
 * Opens the chat screen for a tapped history row by passing that row's session id in the intent.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import model.ChatItem;

/** A history row opens its chat again. */
public final class HistoryItemClickListener implements OnItemClickListener {
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter's items are expected to be ChatItem rows; the cast relies on that.
        ChatItem item = (ChatItem) adapter.getItem(position);
        Intent intent = new Intent(activity, ChatComplexActivity.class);
        // The row's Room primary key goes under key_session_id, and it is the only data the chat
        // screen gets from here.
        intent.putExtra("key_session_id", item.id);
        activity.startActivity(intent);
    }
}
