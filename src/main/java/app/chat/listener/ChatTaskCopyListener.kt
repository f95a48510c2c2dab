package app.chat.listener

import adapter.ChatListAdapter
import analytics.AnalyticsHub
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.appcompat.app.t_2
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity
import listener.ItemLongClickListener
import model.ChatMessage

/**
 * Long-press copies the message text, shows copy_success and logs message_copy, matching
 * ChatComplexListener's long click.
 */
class ChatTaskCopyListener(val activity: ChatTaskActivity) :
    ItemLongClickListener {
    override fun onItemLongClick(adapter: ChatListAdapter<*, *>, view: View, position: Int) {
        val text = (activity.chatAdapter.getItem(position) as ChatMessage).content
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        // The message content is both label and text.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        t_2.q(activity, R.string.copy_success)
        AnalyticsHub.logEvent("message_copy")
    }
}
