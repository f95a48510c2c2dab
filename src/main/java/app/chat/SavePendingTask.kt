/*
 * Inserts an empty placeholder message into the current session, first creating a session with an
 * empty first message if none exists, then posts it as currentMessage so SaveHistoryTask can fill
 * it in later.
 */
package app.chat

import model.ChatItem
import model.ChatMessage

class SavePendingTask(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        val historyRepository = viewModel.historyRepository
        val session = viewModel.currentSession
        var sessionId = session?.id ?: 0L

        if (session == null) {
            viewModel.currentSession = ChatItem(firstMsg = "")
            sessionId = historyRepository.insertSession(viewModel.currentSession!!)
            viewModel.currentSession = historyRepository.getSession(sessionId)
        }

        // Empty placeholder: empty text (msg is NOT NULL) and status 0. SaveHistoryTask fills it in later.
        val message = ChatMessage(
            sessionId = sessionId,
            type = 1,
            msg = "",
            helloMsg = false,
            status = 0
        )

        val id = historyRepository.insertMessage(message)
        message.id = id
        // postValue because this runs on an IO thread, not the main thread.
        viewModel.currentMessage.postValue(message)
    }
}
