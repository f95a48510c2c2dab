package com.ai.chat.gpt.aichat.settings.language

/** Runs after a language chosen from settings is applied: back to settings. */
class LanguageApplyRunnable(private val activity: LanguageActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
