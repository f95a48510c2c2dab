package app.task;

import adapter.ChatListAdapter;

import app.ads2.AdManager;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;
import com.ai.chat.gpt.aichat.main.ui.task.TaskFragment;
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean;

import core.AppRatingHelper;

import app.json.BaseJsonArray;

import kotlin.jvm.internal.Intrinsics;

import listener.ItemClickListener;

import tracking.EventTracker;

public final class TaskClickListener implements ItemClickListener {
    public final TaskFragment fragment;

    public TaskClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override // listener.ItemClickListener
    public final void onItemClick(ChatListAdapter chatListAdapter, View view, int i) {
        int marker = TaskFragment.classInitMarker;
        TaskFragment taskFragment = this.fragment;
        Intrinsics.f(taskFragment, "this$0");
        Intrinsics.f(view, "<anonymous parameter 1>");
        TaskBean taskBean = (TaskBean) taskFragment.taskAdapter.getItem(i);
        int index = ChatTaskActivity.DEFAULT_INDEX;
        FragmentActivity requireActivity = taskFragment.requireActivity();
        Intrinsics.e(requireActivity, "requireActivity()");
        Intrinsics.f(taskBean, "taskBean");
        Intent intent = new Intent(requireActivity, ChatTaskActivity.class);
        intent.putExtra("key_task_template", BaseJsonArray.toJson(taskBean));
        requireActivity.startActivity(intent);
        // The activity is started before the ad call. canShow is checked only when showAd returns
        // true for the "enter" placement, and only then can the rating prompt appear.
        if (AdManager.getInstance2().showAd(requireActivity, "enter", false, new EventTracker()) && AppRatingHelper.canShow(requireActivity)) {
            AppRatingHelper.show(requireActivity);
        }
    }
}
