package listener

import android.view.View
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity

/** The task chat's back button: the same as the back key (the rate-or-exit flow). */
class ChatTaskBackListener(private val activity: ChatTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
