/*
 * Starts voice input on click and picks the recognition language from the saved preference.
 */
package listener;

import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

import java.util.Locale;

import app.prefs.AppPrefs;
import logging.DebugLog;

/** Voice input in the chosen language (key_cur_language), else the device's. */
public final class SpeechClickListener implements View.OnClickListener {
    public final ChatComplexActivity activity;

    public SpeechClickListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so while no language is saved, a change of the device locale takes
        // effect at once.
        String language = Locale.getDefault().getLanguage();
        DebugLog.log("device default lang = " + language);
        activity.startVoiceInput(AppPrefs.getInstance().getString("key_cur_language", language));
    }
}
