/*
 * Handles the action buttons on the chat task screen's message bubbles. Sent and received bubbles
 * share each handler: copy, delete, read aloud and share. Every action records its own analytics
 * event. Clicks on any other child view do nothing.
 */
package app.chat.listener

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsHub.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.base.TTSBaseActivity
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import model.ChatMessage

class ChatTaskItemListener(val activity: ChatTaskActivity) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val chatAdapter = activity.chatAdapter
        // The message is fetched before the switch, so each branch works on the item that was at
        // this position when it was clicked.
        val message = chatAdapter.getItem(position) as ChatMessage
        when (view.id) {
            R.id.btn_receive_copy, R.id.btn_send_copy -> {
                val text = message.msg
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
                Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show()
                EventTracker.track("message_copy")
            }
            R.id.btn_receive_delete, R.id.btn_send_delete -> {
                // Removing the item shifts the positions of every later item down by one.
                chatAdapter.removeAt(position)
                EventTracker.track("message_delete")
            }
            R.id.btn_receive_read, R.id.btn_send_read -> {
                // Toggles text-to-speech: stops when already speaking
                if (TTSBaseActivity.isSpeaking()) {
                    // When something is already being spoken, this only stops it. The tapped
                    // message is not read until the next tap.
                    TTSBaseActivity.stopSpeaking()
                } else {
                    TTSBaseActivity.speak(message.msg)
                }
                EventTracker.track("message_read")
            }
            R.id.btn_receive_share, R.id.btn_send_share -> {
                val text = message.msg
                val intent = Intent()
                // Sends a plain-text SEND intent through a chooser titled with share_send_to.
                intent.action = "android.intent.action.SEND"
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, activity.resources.getText(R.string.share_send_to)))
                EventTracker.track("message_forward")
            }
        }
    }
}
