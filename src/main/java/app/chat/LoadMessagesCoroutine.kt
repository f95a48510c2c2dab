package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes the stored messages of the session, the template question just saved among them, on
 * the IO dispatcher.
 */
suspend fun LoadMessagesCoroutine(sessionId: Long, viewModel: ChatTaskViewModel) =
    withContext(Dispatchers.IO) {
        viewModel.historyRepository.getSessionDetail(sessionId)?.let {
            viewModel.messages.postValue(it.messages.toMutableList())
        }
    }
