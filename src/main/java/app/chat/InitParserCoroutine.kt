package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets key and iv from the parser calls on the IO dispatcher.
 */
suspend fun ChatViewModel.InitParserCoroutine() = 
    withContext(Dispatchers.IO) { InitParserInnerCoroutine() }
