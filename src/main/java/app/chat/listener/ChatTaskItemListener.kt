package app.chat.listener

import adapter.ChatListAdapter
import analytics.AnalyticsHub
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.appcompat.app.t_2
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.base.TTSBaseActivity
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity
import listener.ItemClickListener
import model.ChatMessage

/**
 * Handles taps on a message's child buttons. Receive and send variants behave the same.
 */
class ChatTaskItemListener(val activity: ChatTaskActivity) :
    ItemClickListener {
    override fun onItemClick(adapter: ChatListAdapter<*, *>, view: View, position: Int) {
        val chatAdapter = activity.chatAdapter
        // position must be a valid adapter index.
        val message = chatAdapter.getItem(position) as ChatMessage
        // Other view ids do nothing and log no event.
        when (view.id) {
            R.id.btn_receive_copy, R.id.btn_send_copy -> {
                val text = message.content
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                t_2.q(activity, R.string.copy_success)
                AnalyticsHub.logEvent("message_copy")
            }
            R.id.btn_receive_delete, R.id.btn_send_delete -> {
                // Removes the item from the adapter.
                chatAdapter.removeAt(position)
                AnalyticsHub.logEvent("message_delete")
            }
            R.id.btn_receive_read, R.id.btn_send_read -> {
                // Toggles text-to-speech: stops when already speaking
                if (TTSBaseActivity.isSpeaking()) {
                    TTSBaseActivity.stopSpeaking()
                } else {
                    TTSBaseActivity.speak(message.content)
                }
                AnalyticsHub.logEvent("message_read")
            }
            R.id.btn_receive_share, R.id.btn_send_share -> {
                val text = message.content
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.type = "text/plain"
                // A chooser is shown on every share, titled with share_send_to.
                activity.startActivity(Intent.createChooser(intent, activity.resources.getText(R.string.share_send_to)))
                AnalyticsHub.logEvent("message_forward")
            }
        }
    }
}
