/*
 * Flips the auto-read toggle on each click, stores its new selected state, and silences any speech
 * in progress once reading is turned off.
 */
package listener;

import android.view.View;

import com.ai.chat.gpt.aichat.base.TTSBaseActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

import analytics.AnalyticsHub;
import app.prefs.AppPrefs;

/** Toggles reading answers aloud (key_auto_read_result); switching it off stops the speech. */
public final class AutoReadClickListener implements View.OnClickListener {
    public final ChatComplexActivity activity;

    public AutoReadClickListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHub.EventTracker.track("message_recognize");
        // The view's selected state is the toggle's value, so it is flipped first and both the
        // stored preference and the stop check read the new value.
        view.setSelected(!view.isSelected());
        AppPrefs.getInstance().putBoolean("key_auto_read_result", view.isSelected(), false);
        if (!view.isSelected() && TTSBaseActivity.isSpeaking()) {
            TTSBaseActivity.stopSpeaking();
        }
    }
}
