package listener

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity

/** Posted once the task chat is laid out: the keyboard opens on the input. */
class ChatTaskLayoutRunnable(private val kind: Int, private val activity: ChatTaskActivity) : Runnable {
    override fun run() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
