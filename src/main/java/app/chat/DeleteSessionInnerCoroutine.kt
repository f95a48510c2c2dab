/*
 * Deletes the given session via the history repository, without switching dispatcher.
 */
package app.chat

import model.ChatItem

internal suspend fun HistoryViewModel.DeleteSessionInnerCoroutine(session: ChatItem) {
    historyRepository.deleteSession(session)
}
