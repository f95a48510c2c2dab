/*
 * Runs the blocking rate loading on the IO dispatcher so callers suspend instead.
 */
package app.billing3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rateListCoroutine(
    viewModel: PremiumViewModel
) = withContext(Dispatchers.IO) {
    initRateListCoroutine(viewModel)
}
