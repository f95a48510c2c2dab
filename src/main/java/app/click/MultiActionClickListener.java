/*
 * Shared click handler whose kind picks the action. Kind 0 closes the account screen, and kind 1
 * saves the current chat session as a PDF built from its message list. Any other kind does
 * nothing.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.activity.AccountActivity;
import com.ai.chat.gpt.aichat.databinding.ChatTaskBinding;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;

import analytics.AnalyticsHub;
import model.ChatItem;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public MultiActionClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which target's action this shared listener runs
        switch (kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 1: {
                ChatTaskActivity activity = (ChatTaskActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The forward event is tracked before the session check, so it is counted even
                // when there is no session and nothing is saved.
                AnalyticsHub.EventTracker.track("message_forward");
                ChatItem currentSession = activity.getChatViewModel().getCurrentSession();
                if (currentSession != null) {
                    // saveViewsAsPdf gets the RecyclerView that holds the chat plus the session's
                    // first message; a null firstMsg is passed through unchanged.
                    String text = currentSession.firstMsg;
                    // If the binding is unset, this throws UninitializedPropertyAccessException
                    // after the event has already been tracked.
                    ChatTaskBinding chatTaskBinding = activity.binding;
                    if (chatTaskBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = chatTaskBinding.simpleRecyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.simpleRecyclerView");
                    activity.saveViewsAsPdf(recyclerView, text);
                    break;
                }
                break;
            }
        }
    }
}
