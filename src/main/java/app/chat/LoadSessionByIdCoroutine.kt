package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored session and its messages on the IO dispatcher.
 */
suspend fun ComplexViewModel.LoadSessionByIdCoroutine(sessionId: Long) = 
    withContext(Dispatchers.IO) { LoadSessionByIdInnerCoroutine(sessionId) }
