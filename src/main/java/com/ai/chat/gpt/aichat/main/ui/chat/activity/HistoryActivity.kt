/*
 * Shows the stored chat history in a vertical list and swaps it for an empty-state message when
 * there is nothing to show. onCreate wires the back button, the RecyclerView and its click
 * listeners, then observes the view model's recentHistory LiveData. Each emission goes through
 * HistoryListCallback, which either fills the shared adapter or shows the empty text. The binding
 * is created in onCreate, before any callback reads it.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.activity

import adapters.ChatListAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingCallbacks
import app.chat.HistoryViewModel
import app.chat.HistoryViewModelFactory
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.base.BaseActivity
import databinding.ActivityHistoryBinding
import listeners.HistoryItemClickListener
import model.ChatItem
import tasks.ActivityRunnable

class HistoryActivity : BaseActivity() {
    lateinit var binding: ActivityHistoryBinding
    /**
     * Starts empty, and only HistoryListCallback replaces its contents, and only when a non-empty
     * list arrives.
     */
    @JvmField
    val adapter = ChatListAdapter(arrayListOf())

    @JvmField
    val viewModel: Lazy<HistoryViewModel> = viewModels {
        HistoryViewModelFactory(applicationContext as MyApp, (applicationContext as MyApp).repository)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val animator: RecyclerView.ItemAnimator? = DefaultItemAnimator()
        binding.recyclerView.itemAnimator = animator
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Registers the more button for child clicks, which go to BillingCallbacks; taps elsewhere
        // on a row go to HistoryItemClickListener.
        adapter.addChildClickViewIds(R.id.btn_more)
        adapter.onItemChildClickListener = BillingCallbacks(this)
        adapter.onItemClickListener = HistoryItemClickListener(this)


        /** Observe the history list */
        viewModel.value.recentHistory.observe(this, Observer(HistoryListCallback(this)))
    }

    // --- Delayed task callback ---
    class DelayedScrollAction(private val activity: HistoryActivity) : () -> Unit {
        override fun invoke() {
            // Posts an ActivityRunnable on the activity's handler to run after 300 ms.
            activity.handler.postDelayed(ActivityRunnable(2, activity), 300)
        }
    }

    // --- History list callback ---
    private class HistoryListCallback(private val activity: HistoryActivity) : (List<*>) -> Unit {
        override fun invoke(result: List<*>) {
            // An empty list hides the RecyclerView but leaves the adapter's earlier items in
            // place; they stay hidden until a later non-empty list replaces them.
            if (result.isNotEmpty()) {
                activity.binding.tvEmptyMsg.visibility = View.GONE
                activity.binding.recyclerView.visibility = View.VISIBLE
                // Unchecked cast that assumes every element is a ChatItem.
                activity.adapter.setList(result as List<ChatItem>)
            } else {
                activity.binding.tvEmptyMsg.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
            }
        }
    }
}
