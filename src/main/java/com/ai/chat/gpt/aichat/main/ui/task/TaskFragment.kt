/*
 * Builds the task tab: a horizontal list of categories above a vertical list of prompts, both
 * filled from TaskViewModel's LiveData. Click listeners are built with this fragment. The two
 * adapters are exposed as plain Java fields through @JvmField, and the ad view gets its callback
 * once per created view.
 */
package com.ai.chat.gpt.aichat.main.ui.task

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.CategoryClickListener
import app.task.TaskAdCallback
import app.task.TaskClickListener
import categories.CategoryAdapter
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView
import com.ai.chat.gpt.aichat.main.ui.task.vms.TaskViewModel

/** The task library tab: category chips over the prompts of the selected category ("all" first). */
class TaskFragment : Fragment(R.layout.fragment_task) {
    @JvmField
    val categoryAdapter = CategoryAdapter()

    @JvmField
    val taskAdapter = TaskAdapter()

    /**
     * viewModels() scopes the model to this fragment, so its loading starts once and the loaded
     * lists survive a recreation of the view.
     */
    private val viewModel: TaskViewModel by viewModels()

    /**
     * Set only between onViewCreated and onDestroyView and null otherwise, which the safe call in
     * onResume tolerates.
     */
    private var nativeAdView: NativeAdView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryRecyclerView = view.findViewById<RecyclerView>(R.id.category_recycler_view)
        categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        categoryRecyclerView.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener(CategoryClickListener(this))

        val taskRecyclerView = view.findViewById<RecyclerView>(R.id.task_recycler_view)
        taskRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        taskRecyclerView.adapter = taskAdapter
        taskAdapter.setOnItemClickListener(TaskClickListener(this))

        nativeAdView = view.findViewById<NativeAdView>(R.id.native_ad_view).apply {
            setOnAdsCallback(TaskAdCallback())
        }

        // Both observers are tied to viewLifecycleOwner, so they stop with the view, and a
        // recreated view subscribes again and at once gets the latest lists.
        viewModel.categories.observe(viewLifecycleOwner) { categoryAdapter.setList(it) }
        // Every prompt, as the "all" category that starts selected shows them.
        viewModel.tasks.observe(viewLifecycleOwner) { taskAdapter.setList(it) }
    }

    /**
     * Runs on each return to the foreground; when nativeAdView is null, nothing is resumed.
     */
    override fun onResume() {
        super.onResume()
        nativeAdView?.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected while the fragment object
        // itself lives on.
        nativeAdView = null
    }
}
