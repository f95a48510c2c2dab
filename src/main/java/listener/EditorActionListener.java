/*
 * Routes the soft keyboard's send action to the chat screen's send button, so both go through one
 * send path.
 */
package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

/** The keyboard's send key sends as the send button does. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChatComplexActivity activity;

    public EditorActionListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) {
            activity.binding.btnSend.performClick();
            // Returning true marks the action as consumed; any other action returns false so the
            // keyboard's default handling still runs.
            return true;
        }
        return false;
    }
}
