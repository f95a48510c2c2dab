package app.ads.parser

import app.prefs.ServerSettings

/** The key of the encrypted replies and assets, from the app's server settings. */
suspend fun GetKeyCoroutine(): String = ServerSettings.key()
