package app.chat

import app.billing.BillingManager
import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation
import prefs.AdPrefs
import logging.DebugLog

internal suspend fun ChatViewModel.LoadSessionByIdInnerCoroutine(sessionId: Long) {
    // A negative id or a missing session changes no state.
    if (sessionId > -1) {
    DebugLog.log("load session id = $sessionId")
        val detail = historyRepository.getSessionDetail(sessionId)
        if (detail != null) {
            uiState = detail.session

            val list = conversationsLiveData
            list.value?.clear()
            val messages = detail.messages
            DebugLog.log("load session msg size = " + messages.size)
            // Replaces the shown list with a new copy of the stored messages.
            list.postValue(messages.toMutableList())
            
            val conversations = this.conversations
            // Context is seeded only when empty, so existing conversations are kept.
            if (conversations.isEmpty()) {
                val list1 = mutableListOf<Conversation>()
                // Saved purchases give 3 rounds; otherwise the stored free count, default 1.
                val count = if (BillingManager.getInstance().hasSavedPurchases()) {
                    3
                } else {
                    AdPrefs.getInstance().getInt("key_free_context", 1)
                }
                // each context round holds a question and an answer
                val contextLen = count * 2
                // With 2 rounds, only the last 4 messages are kept.
                val subList = if (messages.size > contextLen) {
                    messages.subList(messages.size - contextLen, messages.size)
                } else {
                    messages
                }
                // Only role 0 messages become conversations, each with an empty answer.
                subList.forEach { item ->
                    if (item.type == 0) {
                        list1.add(Conversation(item.msg, ""))
                    }
                }
                conversations.addAll(list1)
            }
        }
    }
}
