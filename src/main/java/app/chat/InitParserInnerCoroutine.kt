package app.chat

import app.ads.parser.GetIvCoroutine
import app.ads.parser.GetKeyCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.InitParserInnerCoroutine() {
    // Fetched in sequence, so apiHost is set before apiKey is requested.
    apiHost = withContext(Dispatchers.IO) {
        app.ads.parser.GetKeyCoroutine()
    }
    apiKey = withContext(Dispatchers.IO) {
        app.ads.parser.GetIvCoroutine()
    }
}
