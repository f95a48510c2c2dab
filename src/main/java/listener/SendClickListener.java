/*
 * Checks the typed question and the credit balance before passing the question to the chat
 * activity's sendMessage.
 */
package listener;

import android.text.TextUtils;
import android.view.View;

import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;

import app.billing.BillingManager;
import app.prefs.AppPrefs;
import prefs.AdPrefs;

/**
 * Sends the typed question. A free user with no credits left gets the credits dialog instead;
 * premium users ask without credits.
 */
public final class SendClickListener implements View.OnClickListener {
    public final ChatComplexActivity activity;

    public SendClickListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = String.valueOf(activity.binding.etInput.getText()).trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        // If no balance is stored, the remote-config default is used (20 if that is unset too), so
        // a new user starts with that many credits.
        int currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits);
        // The credits dialog shows only for users without saved purchases whose balance is zero or
        // below; a free user with 1 credit still sends.
        if (!BillingManager.getInstance().hasSavedPurchases() && currentCredits <= 0) {
            activity.showCreditsDialog();
            return;
        }
        activity.sendMessage(content);
    }
}
