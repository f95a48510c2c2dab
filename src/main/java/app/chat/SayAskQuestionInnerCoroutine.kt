/*
 * Posts the question at the current index into a chat session, creating and saving the session
 * first if none is current. It stores the question as a greeting message, then starts message
 * loading in the background.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.ChatItem
import model.ChatMessage
import logging.DebugLog

internal suspend fun ChatTaskViewModel.SayAskQuestionInnerCoroutine() {
    val list = questions
    DebugLog.log("current index = ${this.questionIndex}, question size = ${list.size}")
    // An index at or past the end means all questions are used, so nothing is stored.
    if (this.questionIndex >= list.size) {
        return
    }
    val content = list[this.questionIndex]
    var sessionId = 0L

    if (this.currentSession != null) {
        sessionId = this.currentSession!!.id
    } else {
        this.currentSession = ChatItem(
            firstMsg = content
        )
        val savedSessionId = historyRepository.insertSession(this.currentSession!!)
        // The session is read again so currentSession holds the repository's copy with its
        // assigned id.
        this.currentSession = historyRepository.getSession(savedSessionId)
        sessionId = savedSessionId
    }

    historyRepository.insertMessage(
        ChatMessage(
            sessionId = sessionId,
            type = 1,
            msg = content,
            helloMsg = true,
            status = 1,
        )
    )

    val viewModel = this

    // Message loading runs in its own coroutine, so this returns without waiting for it.
    viewModel.viewModelScope.launch {
        LoadMessagesCoroutine(sessionId, viewModel)
    }
}
