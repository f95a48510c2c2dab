package app.chat.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsHub.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import model.ChatMessage

/**
 * Long-press copy on the free chat's messages; obj is the ChatComplexActivity.
 */
class ChatComplexListener(val obj: Any) :
    OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity = obj as ChatComplexActivity
        val text = (adapter.getItem(position) as ChatMessage).msg
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        // The message content is used as both the clip label and the clip text.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show()
        EventTracker.track("message_copy")
        return true
    }
}
