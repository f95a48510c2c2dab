/*
 * Loads a chat session by id on the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.LoadSessionByIdCoroutine(sessionId: Long) = 
    withContext(Dispatchers.IO) { LoadSessionByIdInnerCoroutine(sessionId) }
