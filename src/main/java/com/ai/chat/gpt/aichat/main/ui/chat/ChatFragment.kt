/*
 * Builds the home screen of the chat app: it inflates the layout, checks that every expected child
 * view exists, and wraps the ones it needs in a FragmentHomeBinding that later callbacks read.
 * onViewCreated then attaches a click listener to each tip button, connects the history preview
 * list to a shared adapter, and fills that list from the view model's recent history. The binding
 * exists only between onCreateView and onDestroyView, so the `binding!!` reads in onViewCreated
 * and onResume depend on the fragment lifecycle calling them inside that window. openChatWithTips
 * opens the chat activity with a chosen tip and then asks for the "enter" ad.
 */
package com.ai.chat.gpt.aichat.main.ui.chat

import a4.BaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import callbacks.NativeAdCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppRatingHelper
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity
import callbacks.EnterAdCallback
import app.chat.HistoryViewModel
import app.chat.HistoryViewModelFactory
import app.ads2.AdManager
import ads.ClickListener
import s4.FragmentHomeBinding
import app.click2.AboutClickListener
import app.click2.ChatDeleteClickListener
import app.click2.ChatItemActionListener
import app.click2.ChatNavClickListener
import app.click2.ChatTipsClickListener
import app.click2.DialogActionClickListener
import app.click2.EmailTipClickListener
import app.click2.HistoryAdsClickListener
import app.click2.MultiActionClickListener
import app.click2.NavigationClickListener
import app.click2.PlayerClickListener
import app.click2.PrivacyAgreeClickListener
import app.click2.RecipeTipOrFeedbackClickListener
import app.click2.RecipeTipOrLanguageClickListener
import app.click2.SearchSendClickListener
import app.click2.SearchShowClickListener
import app.click2.WritingTipClickListener
import adapters.ChatListAdapter
import tasks.ActivityRunnable

class ChatFragment : BaseFragment() {
    /**
     * Holds the views only while the fragment has a view; it is null before onCreateView and after
     * onDestroyView, so any `binding!!` read outside that window throws.
     */
    private var binding: FragmentHomeBinding? = null

    /**
     * Scoped to the activity, so other fragments in the same activity get this same
     * HistoryViewModel instance. The factory block runs only when `value` is first read, and it
     * calls requireContext, so the first read must happen while the fragment is attached.
     */
    @JvmField
    val viewModel: Lazy<HistoryViewModel> = activityViewModels {
        HistoryViewModelFactory(
            requireContext().applicationContext as MyApp,
            (requireContext().applicationContext as MyApp).repository
        )
    }
    /**
     * Created with an empty list when the fragment is constructed, not per view, so it outlives
     * view recreation and onViewCreated attaches it to each new RecyclerView.
     */
    @JvmField
    val adapter = ChatListAdapter(mutableListOf())

    /**
     * Passes the tip text to ChatComplexActivity under the extra key "key_start_tips". The ad and
     * rating checks run after startActivity whatever the tip is.
     */
    fun openChatWithTips(tip: String) {
        val activity = requireActivity()
        val intent = Intent(activity, ChatComplexActivity::class.java).apply {
            putExtra("key_start_tips", tip)
        }
        activity.startActivity(intent)
        // The rating prompt is only considered when the "enter" ad was shown
        if (AdManager.getInstance().showAd(activity, "enter", false, EnterAdCallback()) &&
            AppRatingHelper.shouldShow(activity)
        ) {
            AppRatingHelper.show(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun requireChild(id: Int): View = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Some lookups discard their result: the binding does not keep these views, but the lookup
        // still fails with the resource name if the layout lacks them.
        requireChild(R.id.ask_start_layout) as ConstraintLayout
        val btnAskStart = requireChild(R.id.btn_ask_start) as AppCompatButton
        val btnEmailTips1 = requireChild(R.id.btn_email_tips_1) as AppCompatTextView
        val btnEmailTips2 = requireChild(R.id.btn_email_tips_2) as AppCompatTextView
        val btnLessonTips1 = requireChild(R.id.btn_lesson_tips_1) as AppCompatTextView
        val btnLessonTips2 = requireChild(R.id.btn_lesson_tips_2) as AppCompatTextView
        val btnMathTips1 = requireChild(R.id.btn_math_tips_1) as AppCompatTextView
        val btnRecipeTips1 = requireChild(R.id.btn_recipe_tips_1) as AppCompatTextView
        val btnRecipeTips2 = requireChild(R.id.btn_recipe_tips_2) as AppCompatTextView
        val btnRecipeTips3 = requireChild(R.id.btn_recipe_tips_3) as AppCompatTextView
        requireChild(R.id.btn_send) as AppCompatTextView
        requireChild(R.id.btn_speech) as AppCompatTextView
        val btnTranslateTips1 = requireChild(R.id.btn_translate_tips_1) as AppCompatTextView
        val btnWritingTips1 = requireChild(R.id.btn_writing_tips_1) as AppCompatTextView
        val btnWritingTips2 = requireChild(R.id.btn_writing_tips_2) as AppCompatTextView
        val btnWritingTips3 = requireChild(R.id.btn_writing_tips_3) as AppCompatTextView
        val btnWritingTips4 = requireChild(R.id.btn_writing_tips_4) as AppCompatTextView
        val chatInputLayout = requireChild(R.id.chat_input_layout) as ConstraintLayout
        requireChild(R.id.content_layout) as NestedScrollView
        requireChild(R.id.et_input) as AppCompatTextView
        val historyPreviewRecyclerView = requireChild(R.id.history_preview_recycler_view) as RecyclerView
        requireChild(R.id.iv_ask) as AppCompatImageView
        val nativeAdView = requireChild(R.id.native_ad_view) as NativeAdView
        val previewLayout = requireChild(R.id.preview_layout) as ConstraintLayout
        requireChild(R.id.tv_ask_desc) as AppCompatTextView
        requireChild(R.id.tv_ask_title) as AppCompatTextView
        requireChild(R.id.tv_help_dsc) as AppCompatTextView
        requireChild(R.id.tv_help_title) as AppCompatTextView
        requireChild(R.id.tv_preview_history_title) as AppCompatTextView
        val tvPreviewSeeAll = requireChild(R.id.tv_preview_see_all) as AppCompatTextView

        // The arguments are positional and must follow the order of FragmentHomeBinding's
        // constructor parameters. The cast of root throws ClassCastException if the layout's top
        // view is not a ConstraintLayout.
        binding = FragmentHomeBinding(
            root as ConstraintLayout,
            btnAskStart,
            btnEmailTips1,
            btnEmailTips2,
            btnLessonTips1,
            btnLessonTips2,
            btnMathTips1,
            btnRecipeTips1,
            btnRecipeTips2,
            btnRecipeTips3,
            btnTranslateTips1,
            btnWritingTips1,
            btnWritingTips2,
            btnWritingTips3,
            btnWritingTips4,
            chatInputLayout,
            historyPreviewRecyclerView,
            nativeAdView,
            previewLayout,
            tvPreviewSeeAll
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, because the fragment object, and
        // the adapter it holds, can outlive its view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated and before onDestroyView, so the binding is set here
        // and the native ad view is resumed along with the fragment.
        binding!!.nativeAdView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own listener instance that holds this fragment; the integer
        // arguments are passed as they stand and interpreted only inside those listener classes.
        binding!!.btnAskStart.setOnClickListener(NavigationClickListener(0, this))
        binding!!.chatInputLayout.setOnClickListener(ChatNavClickListener(this, 0))
        binding!!.btnLessonTips1.setOnClickListener(ChatTipsClickListener(0, this))
        binding!!.btnLessonTips2.setOnClickListener(ChatDeleteClickListener(0, this))
        binding!!.btnWritingTips1.setOnClickListener(PrivacyAgreeClickListener(0, this))
        binding!!.btnWritingTips2.setOnClickListener(SearchShowClickListener(0, this))
        binding!!.btnWritingTips3.setOnClickListener(SearchSendClickListener(0, this))
        binding!!.btnWritingTips4.setOnClickListener(WritingTipClickListener(this))
        binding!!.btnTranslateTips1.setOnClickListener(PlayerClickListener(0, this))
        binding!!.btnEmailTips1.setOnClickListener(EmailTipClickListener(0, this))
        binding!!.btnEmailTips2.setOnClickListener(AboutClickListener(0, this))
        binding!!.btnRecipeTips1.setOnClickListener(RecipeTipOrFeedbackClickListener(0, this))
        binding!!.btnRecipeTips2.setOnClickListener(RecipeTipOrLanguageClickListener(0, this))
        binding!!.btnRecipeTips3.setOnClickListener(MultiActionClickListener(0, this))
        binding!!.btnMathTips1.setOnClickListener(DialogActionClickListener(this, 0))
        binding!!.tvPreviewSeeAll.setOnClickListener(HistoryAdsClickListener(0, this))
        binding!!.historyPreviewRecyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, a bare `adapter` would resolve to the RecyclerView's own property, so
            // the qualified name is needed to assign the fragment's adapter.
            adapter = this@ChatFragment.adapter
        }
        // Clicks on btn_more inside a row go to onItemChildClickListener, and clicks elsewhere on
        // the row go to onItemClickListener.
        adapter.addChildClickViewIds(R.id.btn_more)
        adapter.onItemChildClickListener = ChatItemActionListener(this)
        adapter.onItemClickListener = ClickListener(1, this)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // before binding is cleared, so the `binding!!` reads inside the callback happen only
        // while the binding is set.
        viewModel.value.recentHistory.observe(viewLifecycleOwner) { allHistoryChats ->
            if (allHistoryChats.isNotEmpty()) {
                var list = allHistoryChats
                binding!!.previewLayout.visibility = View.VISIBLE
                // At most six chats are previewed: with 10 chats, subList(0, 6) keeps indices 0 to
                // 5; with 4 chats, all four are shown. subList returns a view over the observed
                // list, not a copy.
                if (allHistoryChats.size > 6) {
                    list = allHistoryChats.subList(0, 6)
                }

                adapter.setList(list)
            } else {
                // When the history is empty, the preview section is hidden, setList is not called,
                // and the adapter keeps whatever items it held before.
                binding!!.previewLayout.visibility = View.GONE
            }
        }

        // The ad callback is set last, after the listeners and the history observer are in place.
        binding!!.nativeAdView.setOnAdsCallback(NativeAdCallback())
    }

    /**
     * A callable object that, each time it is invoked, posts ActivityRunnable(1, fragment) to the
     * fragment's handler with a 300 ms delay, so the runnable runs later rather than during the
     * call.
     */
    class ScrollDelay(private val fragment: ChatFragment) : () -> Unit {
        override fun invoke() {
            fragment.handler.postDelayed(ActivityRunnable(1, fragment), 300)
        }

    }
}
