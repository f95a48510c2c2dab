package listener;

import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

import analytics.AnalyticsHub;

/** kind 0: shares the current chat as a PDF named after the session. */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatComplexActivity activity;

    public ShareClickListener(int kind, ChatComplexActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            AnalyticsHub.EventTracker.track("message_forward");
            // With no session yet (nothing asked) there is nothing to share.
            if (activity.getViewModel().currentSession != null) {
                activity.saveViewsAsPdf(activity.binding.simpleRecyclerView, activity.getViewModel().currentSession.firstMsg);
            }
        }
    }
}
