package app.click2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

import adapter.ChatListAdapter;
import app.chat.HistoryViewModel;
import checks.Checks;
import app.dialog.MoreDialogFragment;
import holder.ChatListHolder;
import listener.ItemClickListener;
import message.ChatMessage;
import model.ChatItem;
import sync.TaskGuard;

/**
 * Serves two roles. As ItemClickListener, target must be a ChatFragment; as TaskAction, it must be
 * a ChatListHolder.
 */
public final class ChatItemActionListener implements ItemClickListener, TaskGuard.TaskAction {
    public final Object target;

    public ChatItemActionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(ChatListAdapter adapter, View itemView, int position) {
        ChatFragment fragment = (ChatFragment) this.target;
        int defaultState = ChatFragment.DEFAULT_STATE;
        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(itemView, "itemView");
        // Only the more button reacts; clicks on other child views are ignored.
        if (itemView.getId() == R.id.btn_more) {
            ChatItem item = (ChatItem) fragment.adapter.getItem(position);
            HistoryViewModel historyViewModel = (HistoryViewModel) fragment.viewModel.getValue();
            // The tapped item is stored on the view model before the dialog is shown.
            historyViewModel.uiState = item;
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Checks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            MoreDialogFragment moreDialogFragment = new MoreDialogFragment();
            if (!moreDialogFragment.isAdded()) {
                moreDialogFragment.show(childFragmentManager, "md");
            }
            moreDialogFragment.onDismissAction = new ChatFragment.ScrollDelay(fragment);
        }
    }

    @Override
    public final Object execute() {
        ChatListHolder holder = (ChatListHolder) this.target;
        // Each loaded message is added with 1 as the second argument. An empty history adds
        // nothing, and the result is always null.
        for (ChatMessage msg : holder.originHistory.loadAll()) {
            holder.compositeDisposable.add(msg, 1);
        }
        return null;
    }
}
