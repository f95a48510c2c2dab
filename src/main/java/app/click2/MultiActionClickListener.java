package app.click2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.t_2;
import androidx.fragment.app.DialogFragment;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;

import checks.Checks;
import credits.CreditsDialogFragment;

/**
 * actionId picks the target type: 0 is ChatFragment, 1 is CreditsDialogFragment, 2 is
 * SettingsActivity, and anything else is com.google.android.material.textfield.h. A wrong pairing
 * throws ClassCastException at the cast.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            case 0: {
                ChatFragment fragment = (ChatFragment) target;
                int defaultState = ChatFragment.DEFAULT_STATE;
                Checks.checkNotNullParameter(fragment, "this$0");
                String string = fragment.getString(R.string.chat_tips_recipe_3);
                Checks.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_recipe_3)");
                fragment.openChatWithTips(string);
                return;
            }
            case 1: {
                DialogFragment dialog = (CreditsDialogFragment) target;
                int defaultValue = CreditsDialogFragment.DEFAULT_VALUE;
                Checks.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 2: {
                Context context = (SettingsActivity) target;
                int defaultState = SettingsActivity.DEFAULT_STATE;
                Checks.checkNotNullParameter(context, "this$0");
                // Opening the link fails when no app handles ACTION_VIEW for the URI. The
                // exception is caught, and t_2.p is called with the operation_failed string.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://links.example/app"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    t_2.p(context, R.string.operation_failed);
                }
                return;
            }
            default: {
                // Toggles password visibility and keeps the cursor position
                com.google.android.material.textfield.h delegate = (com.google.android.material.textfield.h) target;
                TextView editText = delegate.f;
                if (editText != null) {
                    // getSelectionEnd returns -1 when there is no selection, so only a
                    // non-negative value is put back after the swap.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView textView = delegate.f;
                    // A PasswordTransformationMethod means the text is hidden, so it is removed.
                    // Any other method, including none, is replaced with the password mask.
                    if ((textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod ? 1 : 0)
                            != 0) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    // Reached only when f is non-null. With a null f the click does nothing at
                    // all.
                    delegate.q();
                }
                return;
            }
        }
    }
}
