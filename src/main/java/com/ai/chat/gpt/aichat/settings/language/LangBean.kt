package com.ai.chat.gpt.aichat.settings.language

/** One language of the list: its code (as stored in key_cur_language), its own name, and whether it is the chosen one. */
class LangBean(val code: String, val name: String, var selected: Boolean = false)
