package com.ai.chat.gpt.aichat.main.ui.task.bean

/**
 * A prompt of the task library: a template whose %s are filled, in order, with the answers to its
 * questions. cat is the name of its category, set when the library is loaded.
 */
class TaskBean {
    var text: String = ""
    var questions: List<String> = ArrayList()
    var cat: String = ""
}
