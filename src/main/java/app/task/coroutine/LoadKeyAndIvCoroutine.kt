/*
 * Fills the view model's key and then its iv, each read on the IO dispatcher. Later decryption
 * relies on both being set.
 */
package app.task.coroutine

import app.ads.parser.GetIvCoroutine
import app.ads.parser.GetKeyCoroutine
import com.ai.chat.gpt.aichat.main.ui.task.vms.TaskViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadKeyAndIv(viewModel: TaskViewModel) {
    viewModel.key = withContext(Dispatchers.IO) { app.ads.parser.GetKeyCoroutine() }
    viewModel.iv = withContext(Dispatchers.IO) { app.ads.parser.GetIvCoroutine() }
}
