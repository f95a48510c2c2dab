package com.ai.chat.gpt.aichat.main.ui.task.vms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.coroutine.initParser
import app.task.coroutine.loadTaskData
import com.ai.chat.gpt.aichat.main.ui.task.bean.CatBean
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The task library: the key and iv of the asset, then its categories and all its prompts. */
class TaskViewModel(application: Application) : AndroidViewModel(application) {
    var key: String = ""
    var iv: String = ""
    val categories = MutableLiveData<List<CatBean>>()
    val tasks = MutableLiveData<List<TaskBean>>()

    init {
        // The asset can only be decrypted once the key and iv are loaded.
        viewModelScope.launch(Dispatchers.IO) {
            initParser(this@TaskViewModel)
            loadTaskData(this@TaskViewModel)
        }
    }
}
