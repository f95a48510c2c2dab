/*
 * Long-pressing an item in the chat task list copies that message's text to the clipboard, shows a
 * toast and records a "message_copy" event. The message is read from the activity's own
 * chatAdapter at the given position, not from the adapter passed in. Returning true consumes the
 * press.
 */
package app.chat.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsHub.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity
import com.chad.library.adapter.base.listener.OnItemLongClickListener

class ChatTaskCopyListener(val activity: ChatTaskActivity) :
    OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val text = activity.chatAdapter.getItem(position).msg
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show()
        EventTracker.track("message_copy")
        return true
    }
}
