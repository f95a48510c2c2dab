/*
 * Runs one chat screen's question-and-answer cycle. askQuestion sends the user's question and a
 * few earlier exchanges to a chat endpoint, then decrypts and parses the reply and stores both
 * sides through the history repository. Before the call it marks loading and saves the question
 * through saveHistory, which also posts an empty AI message. The callback then either saves the
 * answer, reads it aloud and spends a credit, or saves an error text. conversationHistory gains
 * one entry per successful answer and supplies the next request's context, and decryption uses
 * whatever key and iv hold when the reply arrives.
 */
package app.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AskStats
import app.ads.parser.ResponseDecryptor
import analytics.AnalyticsHub
import analytics.AnswerEvent
import analytics.QuestionEvent
import app.ads.parser.GetIvCoroutine
import app.ads.parser.GetKeyCoroutine
import app.billing.BillingManager
import prefs.AdPrefs
import util.TimeUtils
import app.history.HistoryRepository
import com.alibaba.fastjson.JSON
import logging.DebugLog
import model.ChatItem
import model.ChatMessage
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import app.report.ReportHelper
import tts.SpeechEngine
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.data.bean.ChatResponse
import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation
import com.ai.chat.gpt.aichat.main.ui.chat.bean.RequestData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChatTaskViewModel(
    private val application: Application,
    internal val historyRepository: HistoryRepository
) : ViewModel() {
    
    init {
        historyRepository.recentSessions.asLiveData()
    }
    val sessionDetails = historyRepository.sessionDetails.asLiveData()
    val messages = MutableLiveData<List<ChatMessage>>()
    /**
     * Holds the pending AI message that saveHistory inserts when isLoading is set; when the answer
     * arrives, that same object is filled in and inserted again.
     */
    val currentMessage = MutableLiveData<ChatMessage>()
    val questions = arrayListOf<String>()
    val answers = arrayListOf<String>()
    /**
     * Stays null until the first saveHistory creates a session, and loadConversations does nothing
     * while it is null.
     */
    public var currentSession: ChatItem? = null
    
    var templateText: String = ""
    @JvmField var questionIndex: Int = 0
    
    /**
     * Becomes true when a request starts and false in the response's finally block or in
     * onFailure.
     */
    private val _loadingState = MutableLiveData<Boolean>().apply {
        value = false
    }
    
    // 对外暴露 LiveData  
    val isLoading: MutableLiveData<Boolean> = _loadingState
    private val _questionAsked = MutableLiveData<Boolean>()
    
    val questionAsked: MutableLiveData<Boolean> = _questionAsked.apply {
        value = false
    }
    
    var key = ""
    var iv = ""

    init {
        // The key and IV of the server's replies, as ChatViewModel.initParser() loads them.
        viewModelScope.launch {
            key = GetKeyCoroutine()
            iv = GetIvCoroutine()
        }
    }
    // 当前用户的提问内容（已缓存） 
    var currentQuery: String = ""
    
    /**
     * Only exchanges that got a code-0 answer are added here, so failed questions never become
     * context.
     */
    private val conversationHistory = arrayListOf<Conversation>()
    
    /**
     * Replaced on each askQuestion: the question is set at once, and the answer only on success.
     */
    private var currentConversation = Conversation()
    
    /**
     * Fixed when the ViewModel is built, so every report sent by this instance carries the same
     * sessionId.
     */
    private val startTime = System.currentTimeMillis()
    
    /**
     * All four timeouts read the same preference, 120 seconds by default, once at construction, so
     * later changes to it do not reach this client.
     */
    private val okHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(
            AdPrefs.getInstance().getInt("key_query_timeout", 120).toLong(), TimeUnit.SECONDS
        )
        readTimeout(
            AdPrefs.getInstance().getInt("key_query_timeout", 120).toLong(), TimeUnit.SECONDS
        )
        writeTimeout(
            AdPrefs.getInstance().getInt("key_query_timeout", 120).toLong(), TimeUnit.SECONDS
        )
        callTimeout(
            AdPrefs.getInstance().getInt("key_query_timeout", 120).toLong(), TimeUnit.SECONDS
        )
    }.build()
    
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    
    /** 开启自动朗读时朗读回答 */
    fun readAloud(text: String) {
        // Reading aloud stays off unless the auto-read preference is set, which defaults to false.
        if (!AppPrefs.getInstance().getBoolean("key_auto_read_result", false)) {
            return
        }
        try {
            val ttsEngine = SpeechEngine.getInstance()
            var defaultLang: String = Locale.getDefault().language
            DebugLog.log("device default lang = $defaultLang")
            // A saved language overrides the device language, which only fills in when none is
            // stored; for example, device "en" with a saved "fr" speaks French.
            defaultLang = AppPrefs.getInstance().getString("key_cur_language", defaultLang)
            val locale = Locale.forLanguageTag(defaultLang)
            ttsEngine.speak(text, locale, TtsCallbackLogger())
        } catch (e: Exception) {
            // Errors from the speech engine are only printed, so the network callback that calls
            // this goes on to spend the credit.
            e.printStackTrace()
        }
    }
    
    /**
     * 获取最近的上下文消息
     */
    private fun getRecentContext(): List<Conversation> {
        // Purchasers get three past exchanges, and everyone else gets the count from the
        // free-context preference, default 1.
        val size = if (BillingManager.getInstance().hasSavedPurchases()) {
            3
        } else {
            AdPrefs.getInstance().getInt("key_free_context", 1)
        }
        // Takes the last size entries: with size 3 and five entries, indices 2 to 4 are returned.
        // With fewer entries than size, the whole list is returned, and a size of 0 gives an empty
        // list.
        val sub = if (conversationHistory.isNotEmpty() && conversationHistory.size >= size) {
            conversationHistory.subList(conversationHistory.size - size, conversationHistory.size)
        } else {
            conversationHistory
        }.toList()
        // 除了最后一条消息，其余消息只需要提问的文本内容
        sub.forEachIndexed { index, conversation ->
            if (index < sub.size - 1) {
                // toList copies only the list, so these are the same Conversation objects held in
                // conversationHistory and their answers stay blanked there too.
                conversation.answer = ""
            }
        }
        return sub
    }
    
    /**
     * 保存消息
     * @param answer    消息的文本内容
     * @param role      0=用户, 1=AI
     * @param state     0=回答中，1=回答完成，2 回答失败
     * @param isLoading 是否需要展示加载中的状态
     * @param isDelay   保存前是否先延迟 600 毫秒
     */
    public fun saveHistory(answer: String, role: Int, state: Int, isLoading: Boolean, isDelay: Boolean = false) {
        // Database work runs on the IO dispatcher inside viewModelScope, so it stops if the
        // ViewModel is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (isDelay) {
                    // Only onFailure passes isDelay, which holds its error message back by 600 ms.
                    delay(600)
                }
                // The first save creates a session with this text as firstMsg, then reloads it
                // from the DAO so currentSession carries the generated id.
                val sessionId = currentSession?.id ?: historyRepository.sessionDao.insertSession(
                    ChatItem(firstMsg = answer).also { currentSession = it }
                ).also { sessionId ->
                    currentSession = historyRepository.sessionDao.getSession(sessionId)
                }
                // A user message (role 0) is inserted as a new row with the given status.
                if (role != 1) {
                    // 非AI消息，只需要保存数据
                    historyRepository.insertMessage(
                        ChatMessage(sessionId = sessionId, type = role, msg = answer, status = state)
                    )
                } else {
                    // 更新会话的第一条内容
                    currentSession?.apply {
                        firstMsg = answer
                        historyRepository.updateSession(this)
                        DebugLog.log("update session id = ${sessionId}, first msg = $answer")
                    }
                    currentMessage.value?.apply {
                        msg = answer
                        type = role
                        status = state
                        this.sessionId = sessionId
                        historyRepository.insertMessage(this)
                    }
                }
                // Only askQuestion's save of the user question passes true, so an empty AI row
                // with status 0 follows each question and marks the reply as pending.
                if (isLoading) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            val sessionId = currentSession?.id ?: historyRepository.sessionDao.insertSession(
                                ChatItem(firstMsg = "").also { currentSession = it }
                            ).also { sessionId ->
                                currentSession = historyRepository.sessionDao.getSession(sessionId)
                            }
                            ChatMessage(
                                sessionId = sessionId, type = 1, status = 0
                            ).apply {
                                // Keeps the returned row id on the object, so the answer saved
                                // later through currentMessage carries it.
                                id = historyRepository.insertMessage(this)
                                // postValue is needed because this runs on an IO thread.
                                currentMessage.postValue(this)
                            }
                        }
                    }
                }
            }
        }
    }
    
    /** Asks the next template question, as an AI message of the session. */
    fun askQuestions() {
        viewModelScope.launch {
            SayAskQuestionCoroutine()
        }
    }

    /** Shows the stored messages of the current session, if there is one yet. */
    fun loadConversations() {
        val session = currentSession ?: return
        viewModelScope.launch {
            LoadMessagesCoroutine(session.id, this@ChatTaskViewModel)
        }
    }

    fun askQuestion(query: String) {
        val requestData = RequestData().apply {
            this.query = query
            this.conversation = getRecentContext()
        }
        // 缓存当前输入保存
        currentQuery = query
        // The request body holds the query and the context list from getRecentContext.
        val json = JSON.toJSONString(requestData)
        DebugLog.log("request json = $json")
        // 上报参数
        val requestParam = ReportHelper.buildRequestParam().apply {
            sessionId = startTime.toString()
            // The context is appended after "||" as JSON; with one earlier exchange, "hi" becomes
            // "hi||[...]".
            this.query = if (requestData.conversation.isNotEmpty()) {
                "${query}||" + JSON.toJSONString(requestData.conversation)
            } else {
                query
            }
        }
        
        val isVip = BillingManager.getInstance().hasSavedPurchases()
        val defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20)
        // The stored credit count falls back to the default-credits preference, which is 20 if
        // unset.
        val currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)
        // 发送提问事件
        val contextQuestion = StringBuilder(currentQuery).apply {
            // 把上下文传给 TD
            getRecentContext().forEach {
                append("&ctx_answer=${it.answer}")
                append("&ctx_question=${it.question}")
            }
        }.toString()
        val qaEvent = QuestionEvent(currentCredits, contextQuestion, isVip)
        // The event runs in a standalone Main scope, which the ViewModel being cleared does not
        // cancel.
        CoroutineScope(Dispatchers.Main).launch {
            qaEvent.trackEvent()
        }
        // 开始请求回答
        _loadingState.postValue(true)
        // The asked flag is cleared here and set after a successful answer.
        _questionAsked.postValue(false)
        currentConversation = Conversation()
        // 保存我的提问
        currentConversation.question = query
        // Saves the question as a finished user message and asks for the pending AI placeholder.
        saveHistory(query, 0, 1, true, false)
        
        // Shadows the class field to time only this request.
        val startTime = System.currentTimeMillis()
        val body = json.toRequestBody(jsonMediaType)
        val request = Request.Builder()
            .url(ServerSettings.url("https://api.service.example/chat_new"))
            .header("Content-Type", "application/json")
            .method("POST", body)
            .build()
            
        // OkHttp calls back on a background thread, which is why every LiveData update below uses
        // postValue.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes an empty string and is still passed to decryption.
                    val data = response.body?.string() ?: ""
                    DebugLog.log("on ask success = $data")
                    val decryptStr = ResponseDecryptor.decrypt(key, iv, data)
                    DebugLog.log("on ask success = $decryptStr")
                    val chatResponse: ChatResponse = JSON.parseObject(decryptStr, ChatResponse::class.java)
                    // Starts as failure ("0") and becomes "1" only on code 0.
                    requestParam.queryResul = "0"
                    requestParam.errorMsg = "code=${chatResponse.code},msg=${chatResponse.message}"
                    requestParam.queryWaitTime = TimeUtils.elapsed(1000, startTime).toString()
                    // 发送回答事件
                    val isVip = BillingManager.getInstance().hasSavedPurchases()
                    val defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20)
                    val currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)
                    val answerEvent = AnswerEvent(currentCredits, chatResponse.data.answer, isVip)
                    CoroutineScope(Dispatchers.Main).launch {
                        answerEvent.trackEvent()
                    }
                    // Reports true here and false in onFailure, which separates replies that
                    // arrived from calls that failed in transport.
                    AskStats.report(true, chatResponse.code, System.currentTimeMillis() - startTime)
                    if (chatResponse.code == 0) {
                        currentConversation.answer = chatResponse.data.answer
                        conversationHistory.add(currentConversation)
                        // 操作结果  0:失败  1:成功
                        requestParam.queryResul = "1"
                        // 回答内容
                        requestParam.answer = chatResponse.data.answer
                        // 保存回答
                        saveHistory(chatResponse.data.answer, 1, 1, false)
                        // 开启朗读
                        readAloud(chatResponse.data.answer)
                        // 次数减1
                        val credits = AppPrefs.getInstance().getInt(
                            "key_current_credits", AdPrefs.getInstance().getInt("key_default_credits", 20)
                        ) - 1
                        // Spends one credit on each successful answer: an unset count starts from
                        // the default 20 and becomes 19.
                        AppPrefs.getInstance().putInt(credits, "key_current_credits")
                        // questionAsked turns true only after a code-0 answer has been handled.
                        _questionAsked.postValue(true)
                    } else {
                        // 回答内容
                        requestParam.answer = chatResponse.data.answer
                        // ui上提示错误
                        val errorMessage = application.getString(R.string.chat_return_error)
                        // A nonzero code saves the error text as an AI message with status 2,
                        // spends no credit and adds nothing to the history.
                        saveHistory(errorMessage, 1, 2, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 显示服务器系统错误
                    val errorMessage = application.getString(R.string.chat_return_error)
                    saveHistory(errorMessage, 1, 2, false)
                    // 客户端解析失败 或 服务端报错
                    AskStats.report(true, -2, System.currentTimeMillis() - startTime)
                    requestParam.queryResul = "0"
                    requestParam.errorMsg = "code=-1,msg=${e.message}"
                    requestParam.answer = ""
                    requestParam.queryWaitTime = TimeUtils.elapsed(1000, startTime).toString()
                } finally {
                    // Runs for both outcomes above, so loading is cleared and the report is sent
                    // once per response.
                    _loadingState.postValue(false)
                    ReportHelper.sendReport(requestParam)
                }
            }
            
            // Handles transport errors: loading is cleared first, and the error message is saved
            // after the 600 ms delay.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                DebugLog.log("on ask failed = ${e.message}")
                _loadingState.postValue(false)
                val errorMessage = application.getString(R.string.chat_return_error)
                saveHistory(errorMessage, 1, 2, false, true)
                // -1表示host地址解析失败或网络问题
                AskStats.report(false, -1, System.currentTimeMillis() - startTime)
                requestParam.queryResul = "0"
                requestParam.errorMsg = e.message
                requestParam.answer = ""
                requestParam.queryWaitTime = TimeUtils.elapsed(1000, startTime).toString()
                ReportHelper.sendReport(requestParam)
                // 上报提问失败事件
                val isPaid = BillingManager.getInstance().hasSavedPurchases()
                val defaultCredits  = AdPrefs.getInstance().getInt("key_default_credits", 20)
                val currentCredits  = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)
                val modeStr         = if (isPaid) "pro" else "free"
                // Long reasons are cut to their first 200 characters; a 250-character message
                // keeps 200.
                val reasonMsg       = (e.message ?: "on ask failed").let { 
                    if (it.length > 200) it.subSequence(0, 200) else it 
                }
                val event = JSONObject().apply {
                    put("mode",   modeStr)
                    put("quota",  currentCredits)
                    put("reason", reasonMsg)
                }
                // qa_failed is sent only on this transport-failure path and not for error codes
                // from the server.
                AnalyticsHub.EventTracker.track("qa_failed", event)
            }
        })
    }
}
