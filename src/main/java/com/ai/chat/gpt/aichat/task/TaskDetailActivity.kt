/*
 * Shows the task detail screen by inflating its layout when the activity is created, with nothing
 * else set up.
 */
package com.ai.chat.gpt.aichat.task

import android.os.Bundle
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.base.BaseActivity

class TaskDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail)
    }

}
