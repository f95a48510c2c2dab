package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.history.ChatItem

/**
 * Updates the session on the IO dispatcher, off the caller's thread.
 */
suspend fun ChatViewModel.UpdateSessionCoroutine(session: ChatItem) = 
    withContext(Dispatchers.IO) { UpdateSessionInnerCoroutine(session) }
