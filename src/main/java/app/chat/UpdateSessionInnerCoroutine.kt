/*
 * Writes changes to the given session through the history repository.
 */
package app.chat

import model.ChatItem

internal fun HistoryViewModel.UpdateSessionInnerCoroutine(session: ChatItem) {
    historyRepository.updateSession(session)
}
