/*
 * Runs the next question's ask step on the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatTaskViewModel.SayAskQuestionCoroutine() = 
    withContext(Dispatchers.IO) { SayAskQuestionInnerCoroutine() }
