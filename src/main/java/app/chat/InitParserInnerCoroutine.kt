package app.chat

import app.ads.parser.GetIvCoroutine
import app.ads.parser.GetKeyCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.InitParserInnerCoroutine() {
    // Fetched in sequence, so key is set before iv is requested.
    key = withContext(Dispatchers.IO) {
        app.ads.parser.GetKeyCoroutine()
    }
    iv = withContext(Dispatchers.IO) {
        app.ads.parser.GetIvCoroutine()
    }
}
