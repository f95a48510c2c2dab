/*
 * Runs the key and iv loading on the IO dispatcher for the given view model.
 */
package app.task.coroutine

import com.ai.chat.gpt.aichat.main.ui.task.vms.TaskViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initParser(viewModel: TaskViewModel) {
    withContext(Dispatchers.IO) {
        loadKeyAndIv(viewModel)
    }
}
