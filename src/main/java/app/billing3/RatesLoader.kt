package app.billing3

import kotlinx.coroutines.CoroutineScope

/** The rates load that PremiumViewModel launches in its scope. */
class RatesLoader(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        rateListCoroutine(viewModel)
    }
}
