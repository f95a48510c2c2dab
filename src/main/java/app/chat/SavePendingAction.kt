/*
 * Runs SavePendingTask on the IO dispatcher and suspends until the placeholder message is stored.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePendingAction(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SavePendingTask(viewModel).run()
        }
    }
}
