/*
 * Handles child-view clicks in a ChatFragment's adapter list, acting only when the clicked child's
 * id is the more button and ignoring every other child id. For that button it stores the item at
 * the clicked position as the shared HistoryViewModel's selected session, then opens a new
 * MoreDialogFragment in the fragment's child fragment manager under the tag "md".
 */
package app.click2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.chat.HistoryViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.MoreDialogFragment;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import model.ChatItem;

/**
 * The history preview's child clicks; target must be a ChatFragment.
 */
public final class ChatItemActionListener implements OnItemChildClickListener {
    /**
     * Held as Object and cast on each click, so a target of any other type fails with
     * ClassCastException only when a child is clicked.
     */
    public final Object target;

    public ChatItemActionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
        ChatFragment fragment = (ChatFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        if (itemView.getId() == R.id.btn_more) {
            ChatItem item = fragment.adapter.getItem(position);
            HistoryViewModel historyViewModel = fragment.viewModel.getValue();
            // The selection is written to the view model before the dialog is shown.
            historyViewModel.selectedSession = item;
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            MoreDialogFragment moreDialogFragment = new MoreDialogFragment();
            if (!moreDialogFragment.isAdded()) {
                moreDialogFragment.show(childFragmentManager, "md");
            }
            // The rename action is attached after show() has been called, and is built around the
            // same fragment.
            moreDialogFragment.onRenameAction = new ChatFragment.ScrollDelay(fragment);
        }
    }
}
