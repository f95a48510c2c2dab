package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveHistoryAction(
    private val delayBeforeSave: Boolean,
    private val viewModel: ChatViewModel,
    private val firstMessage: String,
    private val variant: Int,
    private val limit: Int,
    private val refreshPending: Boolean,
) {
    suspend fun run() {
        // Moves SaveHistoryTask's repository work onto the IO dispatcher; run() suspends until the
        // whole save finishes.
        withContext(Dispatchers.IO) {
            SaveHistoryTask(
                delayBeforeSave,
                viewModel,
                firstMessage,
                variant,
                limit,
                refreshPending
            ).run()
        }
    }
}
