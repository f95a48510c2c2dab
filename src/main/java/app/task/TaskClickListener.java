/*
 * Opens a chat screen for a tapped task. The TaskBean at the tapped position is serialized to JSON
 * and passed to ChatTaskActivity, then the "enter" ad is requested, and when it shows, the rating
 * prompt may follow.
 */
package app.task;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ads2.AdManager;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;
import com.ai.chat.gpt.aichat.main.ui.task.TaskFragment;
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean;

import app.util.AppRatingHelper;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import callbacks.EnterAdCallback;

public final class TaskClickListener implements OnItemClickListener {
    public final TaskFragment fragment;

    public TaskClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskFragment taskFragment = this.fragment;
        Intrinsics.checkNotNullParameter(taskFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The item comes from the fragment's task adapter, which CategoryClickListener refills
        // with the selected category's prompts, so positions refer to the current category's list.
        TaskBean taskBean = taskFragment.taskAdapter.getItem(position);
        // requireActivity throws IllegalStateException when the fragment is not attached, so a tap
        // after detaching fails here.
        FragmentActivity requireActivity = taskFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Intrinsics.checkNotNullParameter(taskBean, "taskBean");
        Intent intent = new Intent(requireActivity, ChatTaskActivity.class);
        // The receiving activity gets the task as a JSON string under key_task_template, not as a
        // Parcelable.
        intent.putExtra("key_task_template", JSON.toJSONString(taskBean));
        requireActivity.startActivity(intent);
        // The activity is started before the ad call. shouldShow is checked only when showAd returns
        // true for the "enter" placement, and only then can the rating prompt appear.
        if (AdManager.getInstance().showAd(requireActivity, "enter", false, new EnterAdCallback()) && AppRatingHelper.shouldShow(requireActivity)) {
            AppRatingHelper.show(requireActivity);
        }
    }
}
