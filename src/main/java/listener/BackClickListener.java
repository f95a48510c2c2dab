package listener;

import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

/** The chat screen's back button: the same way out as the back key. */
public final class BackClickListener implements View.OnClickListener {
    public final ChatComplexActivity activity;

    public BackClickListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRateOrExit();
    }
}
