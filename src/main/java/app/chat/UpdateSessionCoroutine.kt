/*
 * Moves session updates for the history view model onto the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ChatItem

suspend fun HistoryViewModel.UpdateSessionCoroutine(session: ChatItem) = 
    withContext(Dispatchers.IO) { UpdateSessionInnerCoroutine(session) }
