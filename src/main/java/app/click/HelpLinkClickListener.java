/*
 * Runs one of four click actions chosen by type, and each action casts target to the class that
 * type expects. Type 0 opens a help page in a browser from the premium screen. Type 1 sends
 * feedback and closes the suggestion dialog. Types 2 and 3 finish the upgrade screen and the about
 * screen. A target of the wrong class fails with ClassCastException, a null target fails the
 * not-null check, and any type outside 0 to 3 does nothing.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.iap.UpgradeActivity;
import com.ai.chat.gpt.aichat.settings.AboutActivity;

import kotlin.jvm.internal.Intrinsics;
import app.dialog2.SuggestDialog;
import app.util.FeedbackUtils;

public final class HelpLinkClickListener implements View.OnClickListener {
    // selects which of the click actions below this listener performs
    public final int type;
    /**
     * Must match type: PremiumActivity for 0, SuggestDialog for 1, UpgradeActivity for 2,
     * AboutActivity for 3.
     */
    public final Object target;

    public HelpLinkClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // Any failure to start the view intent is caught, for example when no app can
                // handle it. The stack trace is printed and a short failure toast is shown
                // instead.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://help.example/premium"));
                    premiumActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(premiumActivity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                SuggestDialog suggestDialog = (SuggestDialog) this.target;
                Intrinsics.checkNotNullParameter(suggestDialog, "this$0");
                // Feedback is sent with the dialog's context before dismiss runs, because
                // requireContext throws once the fragment is no longer attached.
                FeedbackUtils.sendFeedback(suggestDialog.requireContext());
                suggestDialog.dismiss();
                return;
            case 2:
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.finish();
                return;
            case 3:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.finish();
                return;
        }
    }
}
