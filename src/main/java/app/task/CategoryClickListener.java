package app.task;

import adapter.ChatListAdapter;

import android.view.View;

import categories.CategoryAdapter;

import com.ai.chat.gpt.aichat.main.ui.task.TaskFragment;
import com.ai.chat.gpt.aichat.main.ui.task.bean.CatBean;

import kotlin.jvm.internal.Intrinsics;

import listener.ItemClickListener;

public final class CategoryClickListener implements ItemClickListener {
    public final TaskFragment fragment;

    public CategoryClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override // listener.ItemClickListener
    public final void onItemClick(ChatListAdapter chatListAdapter, View view, int i) {
        int marker = TaskFragment.classInitMarker;
        TaskFragment taskFragment = this.fragment;
        Intrinsics.f(taskFragment, "this$0");
        Intrinsics.f(view, "<anonymous parameter 1>");
        CategoryAdapter categoryAdapter = taskFragment.categoryAdapter;
        CatBean catBean = (CatBean) categoryAdapter.getItem(i);
        // Every item is cleared first, so exactly one category stays selected after the click.
        for (CatBean bean : categoryAdapter.data) {
            bean.setSelected(false);
        }
        catBean.setSelected(true);
        categoryAdapter.a.c(0, categoryAdapter.a());
        taskFragment.taskAdapter.setList(catBean.getPrompts());
    }
}
