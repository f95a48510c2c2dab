/*
 * Id 0 takes the second recipe tip string from a ChatFragment and passes it to openChatWithTips.
 * Any other id opens LanguageActivity from a SettingsActivity, tagging the intent with the
 * "key_action_from" extra set to "action_from_settings".
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;
import com.ai.chat.gpt.aichat.settings.language.LanguageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeTipOrLanguageClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * The argument order is actionId first, then target; the target must be a ChatFragment for 0
     * and a SettingsActivity otherwise.
     */
    public RecipeTipOrLanguageClickListener(int actionId, Object target) {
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String tip = fragment.getString(R.string.chat_tips_recipe_2);
                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_recipe_2)");
                fragment.openChatWithTips(tip);
                return;
            }
            // Any id other than 0 reaches this branch.
            default: {
                Context context = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, LanguageActivity.class);
                // The extra is the only data put on the intent before LanguageActivity starts.
                intent.putExtra("key_action_from", "action_from_settings");
                context.startActivity(intent);
                return;
            }
        }
    }
}
