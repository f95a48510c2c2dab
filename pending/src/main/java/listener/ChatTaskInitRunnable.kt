package listener

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity

/** Posted once the task chat is set up: the input takes the focus for the first answer. */
class ChatTaskInitRunnable(private val kind: Int, private val activity: ChatTaskActivity) : Runnable {
    override fun run() {
        activity.binding.etInput.requestFocus()
    }
}
