package com.ai.chat.gpt.aichat.main.ui.task.bean

/** The task asset once decrypted: its categories, each with its prompts. */
class PromptsBean {
    var categories: List<CatBean> = ArrayList()
}
