/*
 * Handles a tap on a category in TaskFragment: it makes the tapped CatBean the only selected one
 * and loads that category's prompts into the task list.
 */
package app.task;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import categories.CategoryAdapter;

import com.ai.chat.gpt.aichat.main.ui.task.TaskFragment;
import com.ai.chat.gpt.aichat.main.ui.task.bean.CatBean;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class CategoryClickListener implements OnItemClickListener {
    public final TaskFragment fragment;

    public CategoryClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskFragment taskFragment = this.fragment;
        Intrinsics.checkNotNullParameter(taskFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        CategoryAdapter categoryAdapter = taskFragment.categoryAdapter;
        CatBean catBean = categoryAdapter.getItem(position);
        // Every bean is cleared first so that exactly one category stays selected, even when the
        // same item is tapped again.
        for (CatBean bean : categoryAdapter.data) {
            bean.setSelected(false);
        }
        catBean.setSelected(true);
        // The whole range is refreshed because the previously selected row, wherever it is, must
        // redraw too.
        categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.getItemCount());
        taskFragment.taskAdapter.setList(catBean.getPrompts());
    }
}
