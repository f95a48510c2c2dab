/*
 * Moves session deletion for the history view model onto the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ChatItem

suspend fun HistoryViewModel.DeleteSessionCoroutine(session: ChatItem) = 
    withContext(Dispatchers.IO) { DeleteSessionInnerCoroutine(session) }
