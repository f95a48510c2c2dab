package com.ai.chat.gpt.aichat.main.ui.task

import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The prompts of the task library: each one's template and category. */
class TaskAdapter : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task_prompt) {
    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        holder.setText(R.id.tv_task_text, item.text)
        holder.setText(R.id.tv_task_cat, item.cat)
    }
}
