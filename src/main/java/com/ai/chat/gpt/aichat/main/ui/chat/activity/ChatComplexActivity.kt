/*
 * Runs the full chat screen: the user types or dictates a question, it is sent to the chat server,
 * and the conversation is shown in a main list and in a second, shareable list with a header.
 * sendMessage builds the JSON request from the question and the view model's recent context, marks
 * the view model as loading, saves the question and sends the call asynchronously to AskCallback.
 * The screen observes the view model's LiveData: loading turns the send and speech buttons off and
 * on, done refreshes credits and counts successful asks, and messages refreshes both lists. That
 * success count then decides in sendMessage when an interstitial ad is shown.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import adapter.ChatMessageAdapter
import adapter.SimpleMessageAdapter
import app.ads2.AdManager
import analytics.AnalyticsHub.EventTracker
import analytics.QuestionEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingGateListener
import app.billing.BillingManager
import listener.AdShowListener
import app.chat.AskCallback
import app.chat.ChatViewModel
import app.chat.ChatViewModelFactory
import app.chat.CreditsViewModel
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.chat.base.ChatBaseActivity
import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation
import com.ai.chat.gpt.aichat.main.ui.chat.bean.RequestData
import com.flurry.android.FlurryAgent
import com.google.android.gms.internal.ads.DeviceLocale
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import prefs.AdPrefs
import databinding.ActivityChatComplexBinding
import logging.DebugLog
import credits.CreditsDialogFragment
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.alibaba.fastjson.JSON
import listener.AutoReadClickListener
import listener.BackClickListener
import app.chat.listener.ChatComplexListener
import listener.CreditsClickListener
import listener.EditorActionListener
import listener.InputPostRunnable
import listener.SendClickListener
import listener.ShareClickListener
import listener.SpeechClickListener
import logging.AdLog
import message.MessageUtils
import org.json.JSONObject
import app.report.ReportHelper
import tts.SpeechEngine
import app.util.AppRatingHelper
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import model.ChatMessage

class ChatComplexActivity : ChatBaseActivity() {

    /**
     * Assigned first in onCreate; any listener or callback that reaches it before then would
     * throw.
     */
    lateinit var binding: ActivityChatComplexBinding

    /**
     * The factory casts the application context to MyApp, so the app must run with that
     * Application class, and the view model is built from its repository.
     */
    val viewModel by viewModels<ChatViewModel> {
        val app = applicationContext as MyApp
        ChatViewModelFactory(app, app.getRepository())
    }

    private val creditsViewModel: CreditsViewModel by viewModels()
    /**
     * Both adapters start empty; the greeting or the messages observer fills them later in
     * onCreate.
     */
    private val conversationAdapter = ChatMessageAdapter(ArrayList<ChatMessage>())
    private val simpleAdapter = SimpleMessageAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatComplexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = LinkedHashMap<String, String>()
        params["lang"] = DeviceLocale.language()
        params["timezone"] = DeviceLocale.timeZoneId()
        params["country"] = DeviceLocale.country()
        FlurryAgent.logEvent("page_chat_simple", params)

        binding.btnBack.setOnClickListener(BackClickListener(this))

        viewModel.loading.observe(this) { isLoading ->
            binding.btnSend.setEnabled(!isLoading)
            binding.btnSpeech.setEnabled(!isLoading)
        }
        binding.etInput.setOnEditorActionListener(EditorActionListener(this))
        viewModel.done.observe(this) { done ->
            // 说明ChatGPT已请求成功
            if (done) {
                creditsViewModel.refreshCredits()
                // Counts successful requests only, because done is true only after a reply. The
                // count is read again in sendMessage to space out ads. The value comes before the
                // key in this putInt call.
                val askCount = AppPrefs.getInstance().getInt("key_ask_count", 0) + 1
                AppPrefs.getInstance().putInt(askCount, "key_ask_count")
            }
        }
        viewModel.initParser()

        // 发送文本
        binding.btnSend.setOnClickListener(SendClickListener(this))
        // 语音输入
        binding.btnSpeech.setOnClickListener(SpeechClickListener(this))

        // 结果自动播报
        val isAutoRead = AppPrefs.getInstance().getBoolean("key_auto_read_result", false)
        binding.btnAutoRead.isSelected = isAutoRead
        binding.btnAutoRead.setOnClickListener(AutoReadClickListener(this))

        // 待输入文字后才能点击，不然该按钮避免歧义，背景变浅。
        binding.btnSend.isEnabled = false
        binding.btnSend.alpha = 0.5f
        binding.etInput.addTextChangedListener(object : TextWatcher {
            // While a request is loading this skips all changes, so the loading observer alone
            // controls the send button. Text made only of spaces counts as empty.
            override fun afterTextChanged(editable: Editable?) {
                // 加载中不更新发送按钮状态
                if (viewModel.loading.value != true) {
                    val hasText = editable.toString().trim().isNotEmpty()
                    binding.btnSend.isEnabled = hasText
                    if (binding.btnSend.isEnabled) {
                        binding.btnSend.alpha = 1.0f

                        // 首次输入提问只上报一次
                        val isPro = BillingManager.getInstance().hasSavedPurchases()
                        val hasReportFirstInputQuestion =
                            AppPrefs.getInstance().getBoolean("key_has_report_typing_first", false)
                        if (!hasReportFirstInputQuestion) {
                            AppPrefs.getInstance().putBoolean("key_has_report_typing_first", true, true)
                            val proVal: String = if (isPro) "pro" else "free"
                            val params = JSONObject()
                            params.put("mode", proVal)
                            EventTracker.track("typing_first_question", params)
                        }
                    } else {
                        binding.btnSend.alpha = 0.5f
                    }
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        // A start tip from the caller fills the input with the cursor at its end. A failed
        // setSelection is logged and does not stop setup.
        intent.getStringExtra("key_start_tips")?.let { tip ->
            binding.etInput.setText(tip)
            try {
                binding.etInput.setSelection(tip.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 构建RecyclerView
        val layoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom, in view.
        layoutManager.setStackFromEnd(true)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = conversationAdapter
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()

        val shareGroupLayoutManager = LinearLayoutManager(this)
        binding.simpleRecyclerView.layoutManager = shareGroupLayoutManager
        binding.simpleRecyclerView.adapter = simpleAdapter

        // 分享的头部View
        val headerView = View.inflate(
            this@ChatComplexActivity,
            R.layout.share_header_view,
            FrameLayout(this@ChatComplexActivity)
        )
        simpleAdapter.addHeaderView(headerView)

        // Each new message list goes to both adapters, so the shareable list stays in step with
        // the visible one. The runnable is posted only when there is more than one item, so after
        // a single greeting nothing is scheduled.
        viewModel.messages.observe(this) {
            conversationAdapter.setList(it)
            simpleAdapter.setList(it)
            if (conversationAdapter.getItemCount() > 1) {
                binding.recyclerView.post(InputPostRunnable(1, this))
            }
        }

        // Every session whose id equals the current one replaces the list's contents. If currentSession
        // is null, nothing is replaced.
        viewModel.sessionDetails.observe(this) { sessionDetails ->
            // 历史列表中有当前会话时，用其消息替换当前列表
            for (session in sessionDetails) {
                val sessionId = this.viewModel.currentSession?.id
                if (sessionId != null && session.session.id == sessionId) {
                    // The old list is cleared in place before the copy is posted. postValue
                    // delivers later, so the messages observer runs again with the session's
                    // messages.
                    viewModel.messages.value?.clear()
                    viewModel.messages.postValue(session.messages.toMutableList())
                }
            }
        }

        // Only these copy, share, delete and read buttons on sent and received bubbles raise child
        // clicks. All of them go through the billing gate listener.
        conversationAdapter.addChildClickViewIds(
            R.id.btn_send_copy,
            R.id.btn_send_share,
            R.id.btn_send_delete,
            R.id.btn_send_read,
            R.id.btn_receive_copy,
            R.id.btn_receive_share,
            R.id.btn_receive_delete,
            R.id.btn_receive_read
        )

        conversationAdapter.onItemChildClickListener = BillingGateListener(this)
        conversationAdapter.onItemLongClickListener = ChatComplexListener(this)

        // 显示广告
        attachNativeAd(binding.topNativeLayout, binding.bottomNativeLayout)

        // Picks the label colour by threshold. For example, 6 credits gives green, 3 to 5 gives
        // yellow, and 2 or fewer, including 0, gives red.
        creditsViewModel.credits.observe(this) { credits ->
            if (credits > 5) {
                val color = ContextCompat.getColor(this, R.color.main_color_green)
                binding.tvCredits.setTextColor(color)
            } else if (credits > 2) {
                val color = ContextCompat.getColor(this, R.color.main_color_yellow)
                binding.tvCredits.setTextColor(color)
            } else {
                val color = ContextCompat.getColor(this, R.color.main_color_red)
                binding.tvCredits.setTextColor(color)
            }

            val value = getString(R.string.remaining_messages, credits)
            binding.tvCredits.text = value
        }
        binding.btnCredits.setOnClickListener(CreditsClickListener(this))

        // Users with a saved purchase see no credits button. The refresh button is hidden in both
        // cases.
        if (BillingManager.getInstance().hasSavedPurchases()) {
            binding.btnCredits.visibility = View.GONE
            binding.btnRefresh.visibility = View.GONE
        } else {
            binding.btnCredits.visibility = View.VISIBLE
            binding.btnRefresh.visibility = View.GONE
        }

        binding.etInput.post(InputPostRunnable(DEFAULT_POSITION, this))

        binding.btnShare.setOnClickListener(ShareClickListener(DEFAULT_POSITION, this))

        // The default of -1 means no session was passed. Any id from 0 up loads that stored
        // session.
        val sessionId = intent.getLongExtra("key_session_id", -1L)
        DebugLog.log("complex ac session id = $sessionId")
        if (sessionId > -1) {
            viewModel.loadSessionById(sessionId)
        }

        // The greeting and error text are given to the view model as strings so the view model
        // does not read resources itself.
        viewModel.greeting = getString(R.string.chat_start_tips)
        viewModel.errorText = getString(R.string.chat_return_error)

        // The greeting is shown only when there is no current session. Both adapters get their own
        // greeting list.
        if (viewModel.currentSession == null) {
            val tips = getString(R.string.chat_start_tips)
            conversationAdapter.setList(mutableListOf(MessageUtils.convertGreetingMessage(tips)))
            simpleAdapter.setList(mutableListOf(MessageUtils.convertGreetingMessage(tips)))
        }

        // The credit count falls back to the ad-config default, which is 20 when that is not set
        // either, so a new user reports that quota.
        val isPro = BillingManager.getInstance().hasSavedPurchases()
        val defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20)
        val currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)
        val pro: String = if (isPro) "pro" else "free"
        val chatShowParams = JSONObject()
        chatShowParams.put("mode", pro)
        chatShowParams.put("quota_inventory", currentCredits)
        EventTracker.track("chat_show", chatShowParams)
    }

    /**
     * Releases the shared speech engine when the screen is destroyed. A failure is only logged, so
     * destruction goes on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            SpeechEngine.getInstance().release()
        } catch (e: Exception) {
            e.printStackTrace() 
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so the credit label and its colour reflect
        // credits spent or bought while away.
        creditsViewModel.refreshCredits()
    }

    /**
     * Empty recognition results are ignored. With auto-send on, which is the default, the
     * filled-in text is sent at once through the same send button.
     */
    override fun onSpeechResult(text: String) {
        if (text.isNotEmpty()) {
            binding.etInput.setText(text)
            try {
                binding.etInput.setSelection(text.length)
            } catch (e: Exception) {
                e.printStackTrace() 
            }

            val isAutoSend = AppPrefs.getInstance().getBoolean("key_auto_send_result", true)
            if (isAutoSend) binding.btnSend.performClick()
        }
    }

    /**
     * The keyboard is hidden first so it does not stay open over the dialog. A failure there does
     * not stop the dialog from opening.
     */
    fun showCreditsDialog() {
        try {
            AppRatingHelper.hideSoftInput(binding.etInput)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val frag = CreditsDialogFragment()
        val fm = this@ChatComplexActivity.supportFragmentManager
        if (!frag.isAdded) frag.show(fm, "cd")
    }

    /**
     * Clearing the input fires the TextWatcher with empty text, which dims the send button unless
     * loading has already begun.
     */
    fun sendMessage(content: String) {
        binding.etInput.setText(null)

        // 满足条件就展示广告
        val askCount = AppPrefs.getInstance().getInt("key_ask_count", 0)
        // The ad is shown when the count of earlier successful asks is a non-zero multiple of the
        // interval. With the default interval of 2, counts 2, 4 and 6 show it, while 0, 1 and 3 do
        // not, so the first question never shows an ad.
        val adsInterval = AdPrefs.getInstance().getInt("key_ads_interval", 2)
        if (askCount > 0 && askCount % adsInterval == 0) {
            AppRatingHelper.hideSoftInput(this@ChatComplexActivity)
            AdManager.getInstance().showAd(this, "enter", false, object : AdShowListener {
                override fun onAdShown() {
                    setAdShowing(true)
                    AdLog.log("on enter show success")
                }

                override fun onAdShowFailed(errorCode: String) {
                    setAdShowing(false)
                    AdLog.log("on enter show failed, code = $errorCode")
                }

                override fun onAdClicked() {
                    AdLog.log("on enter ads clicked")
                }

                override fun onAdClosed() {
                    setAdShowing(false)
                    AdLog.log("on enter ads closed")
                }
            })
        }

        // 执行gpt的请求
        val chatRequest = RequestData()
        // The request carries the new question and the recent context turns. The same context
        // feeds the reported query and the analytics string below.
        chatRequest.setQuery(content)
        chatRequest.setConversation(viewModel.recentContext())
        viewModel.question = content
        val jsonString = JSON.toJSONString(chatRequest)
        DebugLog.log("request json = $jsonString")

        val requestParam = ReportHelper.buildRequestParam()
        requestParam.setSessionId(viewModel.createdTime.toString())
        // Without context the reported query is just the question. With context it becomes the
        // question, then "||", then the context list as JSON, for example hi||[...].
        requestParam.setQuery(
            if (chatRequest.getConversation().isEmpty()) {
                content
            } else {
                StringBuilder(content).append("||")
                    .append(JSON.toJSONString(chatRequest.getConversation()))
                    .toString()
            }
        )

        val isPro = BillingManager.getInstance().hasSavedPurchases()
        val defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20)
        val currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)

        // 上报用的问题及上下文
        val stringBuilder = StringBuilder(viewModel.question)
        viewModel.recentContext().forEach { conversation ->
            stringBuilder.append("&ctx_answer=")
                .append(conversation.getAnswer())
                .append("&ctx_question=")
                .append(conversation.getQuestion())
        }
        val question = stringBuilder.toString()
        val questionEvent = QuestionEvent(currentCredits, question, isPro)
        lifecycleScope.launch { questionEvent.trackEvent() }

        // Marks the request as in progress and not done before the call starts. A new Conversation
        // holding only the question becomes the current one.
        viewModel.loadingLive.postValue(true)
        viewModel.doneLive.postValue(false)
        viewModel.currentConversation = Conversation().apply {
            setQuestion(content)
        }
        viewModel.saveConversation(content, DEFAULT_POSITION, 1, true)

        // The start time and the report parameters go to AskCallback together with the view model,
        // which receives the server's reply.
        val start = java.lang.System.currentTimeMillis()
        val body = jsonString.toRequestBody(viewModel.jsonMediaType)
        val request: Request = Request.Builder().run {
            url(ServerSettings.url("https://service.example/chat_new"))
            header("Content-Type", "application/json")
            method("POST", body)
            build()
        }

        // The call is queued asynchronously through the Firebase performance wrapper, so
        // sendMessage returns at once and the response is handled only in AskCallback.
        FirebasePerfOkHttpClient.enqueue(
            viewModel.httpClient.newCall(request),
            AskCallback(viewModel, start, requestParam)
        )
    }

    companion object {
        /**
         * Zero is the position given to the input and share runnables and to saveConversation.
         */
        const val DEFAULT_POSITION = 0
    }
}
