package listener;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

/** Posted by the chat screen: kind 0 focuses the input, kind 1 scrolls the messages to the end. */
public final class InputPostRunnable implements Runnable {
    public final int kind;
    public final ChatComplexActivity activity;

    public InputPostRunnable(int kind, ChatComplexActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.binding.etInput.requestFocus();
        } else {
            activity.binding.recyclerView.scrollToPosition(activity.binding.recyclerView.getAdapter().getItemCount() - 1);
        }
    }
}
