/*
 * Restores a stored chat session into the chat view model. It looks up the session detail, makes
 * that session current and replaces the message list with the stored messages. Only when no
 * conversation context exists yet, it seeds that context with recent user questions. Nothing
 * happens for a negative id or a missing detail.
 */
package app.chat

import app.billing.BillingManager
import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation
import prefs.AdPrefs
import logging.DebugLog

internal suspend fun ChatViewModel.LoadSessionByIdInnerCoroutine(sessionId: Long) {
    // Negative ids, such as -1, load nothing.
    if (sessionId > -1) {
    DebugLog.log("load session id = $sessionId")
        val detail = historyRepository.getSessionDetail(sessionId)
        if (detail != null) {
            currentSession = detail.session

            val list = messages
            list.value?.clear()
            val storedMessages = detail.messages
            DebugLog.log("load session msg size = " + storedMessages.size)
            list.postValue(storedMessages.toMutableList())
            
            val conversations = this.conversations
            if (conversations.isEmpty()) {
                val contextQuestions = mutableListOf<Conversation>()
                // Three rounds when saved purchases exist, else the stored free limit, which
                // defaults to one.
                val count = if (BillingManager.getInstance().hasSavedPurchases()) {
                    3
                } else {
                    AdPrefs.getInstance().getInt("key_free_context", 1)
                }
                // each context round holds a question and an answer
                val contextLen = count * 2
                // Example: a count of 1 gives a length of 2, so of 5 messages only the last 2 are
                // scanned.
                val subList = if (storedMessages.size > contextLen) {
                    storedMessages.subList(storedMessages.size - contextLen, storedMessages.size)
                } else {
                    storedMessages
                }
                subList.forEach { item ->
                    if (item.type == 0) {
                        contextQuestions.add(Conversation(item.msg, ""))
                    }
                }
                conversations.addAll(contextQuestions)
            }
        }
    }
}
