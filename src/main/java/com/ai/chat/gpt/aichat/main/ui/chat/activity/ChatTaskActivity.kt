/*
 * Runs a chat driven by a task template passed as JSON in the intent. The template's questions are
 * loaded into the view model before it is asked to pose them, and sendTaskTemplate later fills the
 * template text with the collected answers to build one prompt. The view model's questions,
 * answers, templateText, isLoading and messages are shared by the input watchers, observers and
 * send path. Message lists, the credits label, native and interstitial ads, speech input and the
 * persisted ask count are wired around that flow.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.chat.base.ChatBaseActivity
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import com.flurry.android.FlurryAgent
import com.google.android.gms.internal.ads.DeviceLocale
import app.click.MultiActionClickListener
import app.click.PremiumClickListener
import app.click.PurchaseClickListener
import app.click.SendMessageClickListener
import app.click.WeekPlanClickListener
import adapter.ChatMessageAdapter
import adapter.SimpleMessageAdapter
import listener.AdShowListener
import logging.AdLog
import app.ads2.AdManager
import analytics.AnalyticsHub
import app.billing.BillingManager
import prefs.AdPrefs
import credits.CreditsDialogFragment
import com.ai.chat.gpt.aichat.databinding.ChatTaskBinding
import logging.DebugLog
import app.util.AppRatingHelper
import app.prefs.AppPrefs
import com.alibaba.fastjson.JSON
import listener.ChatTaskBackListener
import app.chat.listener.ChatTaskCopyListener
import listener.ChatTaskEditorActionListener
import listener.ChatTaskInitRunnable
import app.chat.listener.ChatTaskItemListener
import listener.ChatTaskLayoutRunnable
import listener.ChatTaskScrollRunnable
import model.ChatMessage
import org.json.JSONObject
import tts.SpeechEngine
import app.chat.AuxViewModelFactory
import app.chat.ChatTaskViewModel
import app.chat.CreditsViewModel

class ChatTaskActivity : ChatBaseActivity() {
    /**
     * Built by a factory that takes the application cast to MyApp and its repository, so running
     * under another Application class throws ClassCastException on first access.
     */
    val chatViewModel: ChatTaskViewModel by viewModels {
        AuxViewModelFactory(
            applicationContext as MyApp,
            (applicationContext as MyApp).repository
        )
    }
    /**
     * Uses the default factory; its credits LiveData drives the colour and text of tvCredits.
     */
    private val creditsViewModel: CreditsViewModel by viewModels()

    /**
     * Assigned first in onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatTaskBinding

    /**
     * Both adapters start empty and receive the same list from the messages observer: chatAdapter
     * backs recyclerView, simpleAdapter backs simpleRecyclerView under a header.
     */
    val chatAdapter = ChatMessageAdapter(ArrayList())
    val simpleAdapter = SimpleMessageAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 基础统计
        FlurryAgent.logEvent("page_chat", LinkedHashMap<String, String>().apply {
            this["lang"] = DeviceLocale.language()
            this["timezone"] = DeviceLocale.timeZoneId()
            this["country"] = DeviceLocale.country()
        })

        binding.btnBack.setOnClickListener(ChatTaskBackListener(this))

        // Without a template the activity finishes and returns at once, before any observer,
        // adapter or ad is set up.
        val data = intent.getStringExtra("key_task_template")
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }


        // Only the hint is set here, so it needs just the binding, not the parsed template.
        initGuideView()

        // A malformed template makes parseObject throw, and that is not caught here.
        val taskBean: TaskBean = JSON.parseObject(data, TaskBean::class.java)
        // Cleared before filling because a view model retained across recreation would otherwise
        // keep earlier questions and answers.
        chatViewModel.questions.clear()
        chatViewModel.answers.clear()
        chatViewModel.questions.addAll(taskBean.questions)
        chatViewModel.templateText = taskBean.text
        // Send starts disabled at half opacity until the watcher sees non-blank text.
        binding.btnSend.isEnabled = false
        binding.btnSend.alpha = 0.5f
        binding.etInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // While a request is loading, the button state is left to the isLoading observer.
                if (chatViewModel.isLoading.value != true) {
                    binding.btnSend.isEnabled =
                        s.toString().trim().isNotEmpty()
                    if (binding.btnSend.isEnabled) {
                        binding.btnSend.alpha = 1f
                        val isPro = BillingManager.getInstance().hasSavedPurchases()
                        // The flag is written before the event is sent, so the typing event is
                        // tracked once per stored preference, not once per launch.
                        if (!AppPrefs.getInstance().getBoolean("key_has_report_typing_first", false)) {
                            AppPrefs.getInstance().putBoolean("key_has_report_typing_first", true, true)
                            AnalyticsHub.EventTracker.track("typing_first_question", JSONObject().apply {
                                put("mode", if(isPro)"pro" else "free")
                            })
                        }
                    } else {
                        binding.btnSend.alpha = 0.5f
                    }
                }
            }

        })

        // When loading ends both buttons are re-enabled even if the input is blank.
        chatViewModel.isLoading.observe(this) {
            binding.btnSend.isEnabled = !it
            binding.btnSpeech.isEnabled = !it
        }

        binding.etInput.setOnEditorActionListener(ChatTaskEditorActionListener(this))

        // Each true emission refreshes credits and adds one to the stored ask count, which
        // showEnterAd reads to decide on an interstitial.
        chatViewModel.questionAsked.observe(this) {
            if (it) {
                creditsViewModel.refreshCredits()
                val askCount = AppPrefs.getInstance().getInt("key_ask_count", 0) + 1
                AppPrefs.getInstance().putInt(askCount, "key_ask_count")
            }
        }
        // Runs only after the template's questions have been copied in above.
        chatViewModel.askQuestions()

        binding.btnSend.setOnClickListener(SendMessageClickListener(this, 1))
        binding.btnSpeech.setOnClickListener(PremiumClickListener(1, this))
        // The auto-read preference defaults to off and is shown as the button's selected state.
        val isAutoRead = AppPrefs.getInstance().getBoolean("key_auto_read_result", false)
        binding.btnAutoRead.isSelected = isAutoRead
        binding.btnAutoRead.setOnClickListener(PurchaseClickListener(this, 1))

        binding.btnSend.isEnabled = false
        binding.btnSend.alpha = 0.5f
        binding.etInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (chatViewModel.isLoading.value != true) {
                    binding.btnSend.isEnabled =
                        s.toString().trim().isNotEmpty()
                    if (binding.btnSend.isEnabled) {
                        binding.btnSend.alpha = 1f
                    } else {
                        binding.btnSend.alpha = 0.5f
                    }
                }
            }

        })

        // stackFromEnd keeps the newest messages at the bottom when the list is shorter than the
        // screen.
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            stackFromEnd = true
        }
        binding.recyclerView.adapter = chatAdapter
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        binding.simpleRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.simpleRecyclerView.adapter = simpleAdapter
        // With a non-null root, View.inflate attaches the layout to that FrameLayout and returns
        // the FrameLayout, so the header is that wrapper.
        val headerView = View.inflate(this, R.layout.share_header_view, FrameLayout(this))
        simpleAdapter.addHeaderView(headerView)

        chatViewModel.messages.observe(this) {
            chatAdapter.setList(it)
            simpleAdapter.setList(it)
            // The scroll is posted so it runs after the new list is laid out; with zero or one
            // message no scroll is queued.
            if (chatAdapter.data.size > 1) {
                binding.recyclerView.post(ChatTaskScrollRunnable(this))
            }
        }

        chatViewModel.sessionDetails.observe(this) {
            for (detail in it) {
                // Only the detail whose session id matches currentSession replaces the messages,
                // and a null current session leaves them unchanged.
                val session = chatViewModel.currentSession
                if (session != null && detail.session.id == session.id) {
                    (chatViewModel.messages.value as? MutableList<ChatMessage>)?.clear()
                    chatViewModel.messages.postValue(detail.messages.toMutableList())
                }
            }
        }

        // These ids must be registered, or taps on those child buttons never reach
        // ChatTaskItemListener.
        chatAdapter.addChildClickViewIds(
            R.id.btn_send_copy,
            R.id.btn_send_share,
            R.id.btn_send_delete,
            R.id.btn_send_read,
            R.id.btn_receive_copy,
            R.id.btn_receive_share,
            R.id.btn_receive_delete,
            R.id.btn_receive_read
        )
        chatAdapter.setOnItemChildClickListener(ChatTaskItemListener(this))
        chatAdapter.setOnItemLongClickListener(ChatTaskCopyListener(this))

        val topLayout = binding.topNativeLayout
        val bottomLayout = binding.bottomNativeLayout
        attachNativeAd(
            topLayout,
            bottomLayout
        )

        // Colour thresholds: above 5 is green, 3 to 5 is yellow, 2 or less is red; for example 6
        // is green, 3 yellow and 2 red.
        creditsViewModel.credits.observe(this, androidx.lifecycle.Observer {
            if (it > 5) {
                val color = ContextCompat.getColor(this, R.color.main_color_green)
                binding.tvCredits.setTextColor(color)
            } else if (it > 2){
                val color = ContextCompat.getColor(this, R.color.main_color_yellow)
                binding.tvCredits.setTextColor(color)
            }else {
                val color = ContextCompat.getColor(this, R.color.main_color_red)
                binding.tvCredits.setTextColor(color)
            }
            val creditsText = getString(R.string.remaining_messages, it)
            binding.tvCredits.text = creditsText
        })

        binding.btnCredits.setOnClickListener(WeekPlanClickListener(3, this))
        // Buyers see neither button; free users see the credits button, and refresh stays hidden
        // in both cases.
        if (BillingManager.getInstance().hasSavedPurchases()) {
            binding.btnCredits.visibility = View.GONE
            binding.btnRefresh.visibility = View.GONE
        } else {
            binding.btnCredits.visibility = View.VISIBLE
            binding.btnRefresh.visibility = View.GONE
        }

        // Both runnables are posted to the input's queue and run in this order after the current
        // pass.
        binding.etInput.post(ChatTaskInitRunnable(0, this))

        binding.etInput.post(ChatTaskLayoutRunnable(0, this))

        binding.btnShare.setOnClickListener(MultiActionClickListener(this, 1))
        chatViewModel.loadConversations()

        val isPro = BillingManager.getInstance().hasSavedPurchases()
        // Credits fall back in a chain: the stored current value, else the configured default,
        // else 20.
        val defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20)
        val currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)
        AnalyticsHub.EventTracker.track("chat_show", JSONObject().apply {
            put("mode", if(isPro)"pro" else "free")
            put("quota_inventory", currentCredits)
        })
    }

    /**
     * An empty result changes nothing; otherwise the text replaces the input and the cursor moves
     * to its end.
     */
    override fun onSpeechResult(text: String) {
        if (text.isNotEmpty()) {
            binding.etInput.setText(text)

            try {
                binding.etInput.setSelection(text.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Auto-send defaults to on, so a spoken result is sent unless the user turned the
            // preference off.
            if (AppPrefs.getInstance().getBoolean("key_auto_send_result", true)) {
                binding.btnSend.performClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Released after super.onDestroy, and any exception is printed and ignored so teardown
            // still completes.
            SpeechEngine.getInstance().release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Credits are re-read on every resume, so changes made while another screen was in front
        // appear on return.
        creditsViewModel.refreshCredits()
    }

    /** The input's hint guides the user through the template: each message answers the question shown. */
    private fun initGuideView() {
        binding.etInput.setHint(R.string.task_answer_hint)
    }

    fun showEnterAd() {
        val askCount = AppPrefs.getInstance().getInt("key_ask_count", 0)
        val adsInterval = AdPrefs.getInstance().getInt("key_ads_interval", 2)
        // Shows the interstitial on every adsInterval-th question. With interval 2, counts 2, 4 and
        // 6 trigger it, and 1, 3 and 5 do not. A count of 0 never triggers it. An interval of 0
        // throws ArithmeticException here.
        if (askCount > 0 && askCount % adsInterval == 0) {
            // The keyboard is hidden before the interstitial so it is not left open behind the ad.
            AppRatingHelper.hideSoftInput(this@ChatTaskActivity)
            AdManager.getInstance().showAd(
                this@ChatTaskActivity,
                "enter",
                false,
                object : AdShowListener {
                    override fun onAdClosed() {
                        // The ad-showing flag is set true only in onAdShown and false on close or
                        // failed show, so a click leaves it as it was.
                        setAdShowing(false)
                        AdLog.log("on enter ads closed")
                    }

                    override fun onAdClicked() {
                        AdLog.log("on enter ads clicked")
                    }

                    override fun onAdShown() {
                        setAdShowing(true)
                        AdLog.log("on enter show success")
                    }

                    override fun onAdShowFailed(errorCode: String) {
                        setAdShowing(false)
                        AdLog.log("on enter show failed, code = $errorCode")
                    }
                }
            )
        }
    }

    fun showCreditsDialog() {
        // A failure to hide the keyboard is printed and ignored, so the dialog is still shown.
        try {
            AppRatingHelper.hideSoftInput(binding.etInput)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dialog = CreditsDialogFragment()
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "cd")
        }
    }


    fun sendTaskTemplate() {
        // The input is cleared first, so it is empty even if formatting below fails.
        binding.etInput.setText(null)

        try {
            val template = chatViewModel.templateText
            val answers = chatViewModel.answers.toTypedArray()
            // Answers fill the template's format specifiers in order; for example "Plan %s for %s"
            // with answers cats and kids gives "Plan cats for kids". Too few answers throws
            // MissingFormatArgumentException, which the catch turns into an error toast.
            val question = String.format(template, *answers)

            DebugLog.log("task template text = $question")

            // The prompt is sent only if formatting succeeded, since any exception skips straight
            // to the toast.
            chatViewModel.askQuestion(question)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.error_msg, Toast.LENGTH_SHORT).show()
        }
    }
}
