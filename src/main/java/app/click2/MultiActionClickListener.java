/*
 * Handles three unrelated clicks in one listener. For a ChatFragment it passes the third recipe
 * tip string to openChatWithTips. For a CreditsDialogFragment it dismisses the dialog. For a
 * SettingsActivity it opens a fixed web link with an ACTION_VIEW intent. An actionId outside 0 to
 * 2 matches no case, so the click does nothing.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.widget.Toast;
import androidx.fragment.app.DialogFragment;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import credits.CreditsDialogFragment;

/**
 * actionId picks the target type: 0 is ChatFragment, 1 is CreditsDialogFragment, 2 is
 * SettingsActivity. A wrong pairing
 * throws ClassCastException at the cast.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Cast on each click to the type that actionId selects.
     */
    public final Object target;

    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        // There is no default branch, unlike the other listeners here; for example, an actionId of
        // 3 returns without any action.
        switch (actionId) {
            case 0: {
                ChatFragment fragment = (ChatFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String tip = fragment.getString(R.string.chat_tips_recipe_3);
                // checkNotNullExpressionValue throws if getString ever returns null, so
                // openChatWithTips only receives a real string.
                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_recipe_3)");
                fragment.openChatWithTips(tip);
                return;
            }
            case 1: {
                DialogFragment dialog = (CreditsDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 2: {
                Context context = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Opening the link fails when no app handles ACTION_VIEW for the URI. The
                // exception is caught, and a toast shows the operation_failed string.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The link is parsed again on each click and passed as the intent data with no
                    // explicit target app.
                    intent.setData(Uri.parse("https://links.example/app"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure toast uses LENGTH_LONG, while the feedback listener uses
                    // LENGTH_SHORT.
                    Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
