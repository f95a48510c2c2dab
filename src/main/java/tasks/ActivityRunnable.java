package tasks;

import app.dialog.RenameDialogFragment;

import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.HistoryActivity;

/**
 * Opens the rename dialog for the chat chosen in the more dialog: kind 1 over the home screen's
 * history preview (target a ChatFragment), kind 2 over the history screen (a HistoryActivity).
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        RenameDialogFragment dialog = new RenameDialogFragment();
        if (kind == 1) {
            ChatFragment fragment = (ChatFragment) target;
            if (fragment.isAdded()) {
                dialog.show(fragment.getChildFragmentManager(), "rn");
            }
        } else {
            HistoryActivity activity = (HistoryActivity) target;
            if (!activity.isFinishing()) {
                dialog.show(activity.getSupportFragmentManager(), "rn");
            }
        }
    }
}
