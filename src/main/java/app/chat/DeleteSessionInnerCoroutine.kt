package app.chat

import app.history.ChatItem

/**
 * Blocking repository delete, reached through the IO-dispatched wrapper above.
 */
internal suspend fun ChatViewModel.DeleteSessionInnerCoroutine(session: ChatItem) {
    historyRepository.deleteSession(session)
}
