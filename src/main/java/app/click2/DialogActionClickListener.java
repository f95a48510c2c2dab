/*
 * Dispatches a click to one of three owners by actionId. With 0 it takes the math tip string from
 * a ChatFragment and passes it to openChatWithTips. With 1 it opens PremiumActivity from a
 * CreditsDialogFragment's context and then dismisses that dialog. Any other id cancels a
 * WebDialog.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;
import credits.CreditsDialogFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Typed as View.OnCreateContextMenuListener and cast per case to the type that actionId
     * expects.
     */
    public final View.OnCreateContextMenuListener target;

    public DialogActionClickListener(View.OnCreateContextMenuListener target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        View.OnCreateContextMenuListener target = this.target;
        switch (actionId) {
            case 0: {
                ChatFragment fragment = (ChatFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String tip = fragment.getString(R.string.chat_tips_math_1);
                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_math_1)");
                fragment.openChatWithTips(tip);
                return;
            }
            case 1: {
                CreditsDialogFragment dialog = (CreditsDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent intent = new Intent(context, PremiumActivity.class);
                // The "key_from" extra is set on the intent before the start call.
                intent.putExtra("key_from", "credits_dialog");
                context.startActivity(intent);
                // The dismiss runs only after startActivity has returned without throwing.
                dialog.dismiss();
                return;
            }
            default: {
                // Any id other than 0 or 1 is taken as a WebDialog.
                WebDialog webDialog = (WebDialog) target;
                Intrinsics.checkNotNullParameter(webDialog, "this$0");
                webDialog.cancel();
                return;
            }
        }
    }
}
