package app.ads.parser

import app.prefs.ServerSettings

/** The IV of the encrypted replies and assets, from the app's server settings. */
suspend fun GetIvCoroutine(): String = ServerSettings.iv()
