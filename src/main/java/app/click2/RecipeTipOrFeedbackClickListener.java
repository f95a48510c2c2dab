/*
 * Id 0 passes the first recipe tip string from a ChatFragment to openChatWithTips. Any other id
 * builds a feedback email from a SettingsActivity. The SEND intent gets the message/rfc822 type, a
 * fixed recipient, and a subject joined from app name, version code and feedback title. Its body
 * lists package, version code and name, manufacturer, model and Android release. The intent is
 * wrapped in a chooser titled with the feedback string.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;
import util.AppVersion;

public final class RecipeTipOrFeedbackClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public RecipeTipOrFeedbackClickListener(int actionId, Object target) {
        // The argument order is actionId first, then target.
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
                String tip = fragment.getString(R.string.chat_tips_recipe_1);
                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_recipe_1)");
                fragment.openChatWithTips(tip);
                return;
            }
            default: {
                Context context = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                // The message/rfc822 MIME type narrows the chooser to apps that handle email
                // messages.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
                String appName = context.getString(R.string.app_name);
                String feedbackTitle = context.getString(R.string.settings_feedback);
                // The parts are joined with "-"; for app name "Chat", version code 12 and title
                // "Feedback", the subject is "Chat-12-Feedback".
                intent.putExtra("android.intent.extra.SUBJECT",
                        TextUtils.concat(appName, "-", String.valueOf(AppVersion.getVersionCode()), "-", feedbackTitle));
                // Mail body with package, app version and device details
                String emailText = new StringBuilder("\n\n\npk : " + context.getApplicationContext().getPackageName()).append("\nvc : ")
                        .append(AppVersion.getVersionCode()).append("\nvn : ").append(AppVersion.getVersionName())
                        .append("\nDevice Manufacturer: ").append(Build.MANUFACTURER).append("\nDevice Brand/Model: ")
                        .append(Build.MODEL).append("\nSystem Version: ").append(Build.VERSION.RELEASE).toString();
                // The full body, device details included, goes to the debug log before it is
                // attached.
                DebugLog.log("send email str = " + emailText);
                intent.putExtra("android.intent.extra.TEXT", emailText);
                // If no app takes the intent or the start fails, the user sees a short toast
                // instead of a crash.
                try {
                    Intent chooser = Intent.createChooser(intent, context.getString(R.string.settings_feedback));
                    // The chooser starts in a new
                    // task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chooser, not the raw SEND intent, is started, so the user picks the mail
                    // app on each click.
                    context.startActivity(chooser);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
