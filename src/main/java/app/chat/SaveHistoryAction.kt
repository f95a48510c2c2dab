/*
 * Runs SaveHistoryTask on the IO dispatcher with the constructor's values passed through
 * unchanged; run() suspends until the task, including its optional 600 ms delay, completes.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveHistoryAction(
    private val delayBeforeSave: Boolean,
    private val viewModel: ChatViewModel,
    private val text: String,
    private val type: Int,
    private val status: Int,
    private val refreshPending: Boolean,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SaveHistoryTask(
                delayBeforeSave,
                viewModel,
                text,
                type,
                status,
                refreshPending
            ).run()
        }
    }
}
