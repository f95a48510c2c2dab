package listener

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity

/** Scrolls the task chat to its last message. */
class ChatTaskScrollRunnable(private val activity: ChatTaskActivity) : Runnable {
    override fun run() {
        activity.binding.recyclerView.scrollToPosition(activity.chatAdapter.itemCount - 1)
    }
}
