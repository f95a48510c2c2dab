package app.chat

import app.history.ChatItem

/**
 * Not suspending, so reach it through the IO-dispatched wrapper.
 */
internal fun ChatViewModel.UpdateSessionInnerCoroutine(session: ChatItem) {
    historyRepository.updateSession(session)
}
