/*
 * Hands a tap on the credits button to the chat activity, which shows its credits dialog.
 */
package listener;

import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

/** The credits button opens the credits dialog. */
public final class CreditsClickListener implements View.OnClickListener {
    public final ChatComplexActivity activity;

    public CreditsClickListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCreditsDialog();
    }
}
