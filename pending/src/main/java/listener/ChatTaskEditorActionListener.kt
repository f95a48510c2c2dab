package listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity

/** The keyboard's send action in the task chat: the same as the send button. */
class ChatTaskEditorActionListener(private val activity: ChatTaskActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false
        }
        activity.binding.btnSend.performClick()
        return true
    }
}
