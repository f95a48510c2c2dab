package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.DebugLog
import model.ChatItem
import model.ChatMessage

class SaveHistoryTask(
    private val delayBeforeSave: Boolean,
    private val viewModel: ChatViewModel,
    private val text: String,
    private val type: Int,
    private val status: Int,
    private val refreshPending: Boolean,
) {
    suspend fun run() {
        if (delayBeforeSave) {
            // Waits 600 ms before saving, only when delayBeforeSave is set.
            delay(600)
        }

        val historyRepository = viewModel.historyRepository

        val session = viewModel.currentSession
        var sessionId = session?.id ?: 0L

        // No session yet: create it and store the greeting as its first message
        if (session == null) {
            viewModel.currentSession = ChatItem(firstMsg = text)
            // The id returned here is the one every later message in this run is stored under.
            sessionId = historyRepository.insertSession(viewModel.currentSession!!)
            historyRepository.insertMessage(
                ChatMessage(
                    sessionId = sessionId,
                    type = 1,
                    msg = viewModel.greeting,
                    helloMsg = true,
                    status = 1
                )
            )
            // Re-read so currentSession holds the stored session rather than the unsaved ChatItem.
            viewModel.currentSession = historyRepository.getSession(sessionId)
        }

        // A type other than 1 is stored as a separate, non-current message and leaves the
        // session title alone.
        if (type != 1) {
            historyRepository.insertMessage(
                ChatMessage(
                    sessionId = sessionId,
                    type = type,
                    msg = text,
                    helloMsg = false,
                    status = status
                )
            )
        } else {
            viewModel.currentSession?.let {
                it.firstMsg = text
                historyRepository.updateSession(it)
                DebugLog.log("update session id = ${sessionId}, first msg = ${text}")
            }

            // Fills in the pending placeholder message; if none is pending, no message is stored
            // for type 1.
            viewModel.currentMessage.value?.let {
                it.msg = text
                it.sessionId = sessionId
                it.type = type
                it.status = status
                historyRepository.insertMessage(it)
            }
        }

        if (refreshPending) {
            // Launched only after this task's writes, so the next placeholder follows the saved
            // message.
            viewModel.viewModelScope.launch {
                SavePendingAction(viewModel).run()
            }
        }
    }
}
