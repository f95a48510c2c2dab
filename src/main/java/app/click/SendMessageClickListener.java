/*
 * Kind 0 opens the store's subscription management page from the account screen, and any other
 * kind sends the chat input. Sending trims the input, and if the result is empty only a toast is
 * shown. Otherwise questionIndex, compared with the size of the template question list, picks one
 * of three paths: answering a template question, finishing the template, or asking a free
 * question. The last two paths need a saved purchase or at least one credit.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;


import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.AccountActivity;
import com.ai.chat.gpt.aichat.base.BaseActivity;
import com.ai.chat.gpt.aichat.databinding.ChatTaskBinding;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;

import prefs.AdPrefs;
import app.billing.BillingManager;
import app.prefs.AppPrefs;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SendMessageClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public SendMessageClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no sku, the plain subscriptions address is used. With a sku, String.format
                // adds it and this app's package name as query parameters.
                String sku = activity.sku;
                String subUrl = sku == null ? "https://play.google.com/store/account/subscriptions" : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, activity.getApplicationContext().getPackageName());
                // The ACTION_VIEW intent names no target app, so whichever app handles the URI
                // opens it; if no app can, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(subUrl));
                activity.startActivity(intent);
                break;
            }
            default: {
                final ChatTaskActivity chatActivity = (ChatTaskActivity) target;
                Intrinsics.checkNotNullParameter(chatActivity, "this$0");
                ChatTaskBinding chatTaskBinding = chatActivity.binding;
                if (chatTaskBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = chatTaskBinding.etInput.getText();
                // The text is trimmed first, so input made only of spaces counts as empty and gets
                // the toast.
                String withTrimmed = String.valueOf(text == null ? null : StringsKt.trim(text));
                boolean isEmpty = TextUtils.isEmpty(withTrimmed);
                // hasCredits works as a 0/1 flag and is set to enabled only when the credit count
                // is positive.
                int hasCredits = 0;
                final int enabled = 1;
                if (!isEmpty) {
                    // While questionIndex is before the last template item, the input is queued,
                    // questionIndex advances and the next question is asked without any purchase or
                    // credit check.
                    if (chatActivity.getChatViewModel().questionIndex < chatActivity.getChatViewModel().getQuestions().size() - 1) {
                        // Example: with 3 template questions and questionIndex 0, this branch runs
                        // and moves the index to 1, and then to 2. At 2 the next branch finishes
                        // the template, and from 3 on, input goes to the free-question branch
                        // below.
                        chatActivity.getChatViewModel().getAnswers().add(withTrimmed);
                        chatActivity.getChatViewModel().questionIndex++;
                        // The answer is saved to history before the input is cleared and the next
                        // template question is asked.
                        chatActivity.getChatViewModel().saveHistory(withTrimmed, 0, 1, false, false);
                        ChatTaskBinding currentBinding = chatActivity.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.etInput.setText((CharSequence) null);
                        chatActivity.getChatViewModel().askQuestions();
                    } else if (chatActivity.getChatViewModel().questionIndex == chatActivity.getChatViewModel().getQuestions().size() - 1) {
                        // At the last template item, the input is queued and questionIndex advances
                        // only with a saved purchase or a credit left. With neither, the credits
                        // dialog shows, questionIndex stays the same and the input field keeps its
                        // text.
                        if (BillingManager.getInstance().hasSavedPurchases()) {
                            // A saved purchase skips both the credit check and the ad; the input
                            // field is not cleared in this branch.
                            chatActivity.getChatViewModel().getAnswers().add(withTrimmed);
                            chatActivity.getChatViewModel().questionIndex++;
                            chatActivity.sendTaskTemplate();
                        } else {
                            // Credits fall back twice: a stored current count wins, otherwise the
                            // stored default, otherwise 20. For example, on a fresh install with
                            // neither key set the count reads 20, which is above 0, so the answer
                            // is sent.
                            int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
                            if (AppPrefs.getInstance().getInt("key_current_credits", defaultCredits) > 0) {
                                hasCredits = enabled;
                            }
                            if (hasCredits != 0) {
                                chatActivity.getChatViewModel().getAnswers().add(withTrimmed);
                                chatActivity.getChatViewModel().questionIndex++;
                                // The enter ad is shown before the template is sent; this listener
                                // never changes the credit count.
                                chatActivity.showEnterAd();
                                chatActivity.sendTaskTemplate();
                            } else {
                                chatActivity.showCreditsDialog();
                            }
                        }
                    } else if (BillingManager.getInstance().hasSavedPurchases()) {
                        ChatTaskBinding currentBinding = chatActivity.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.etInput.setText((CharSequence) null);
                        chatActivity.getChatViewModel().askQuestion(withTrimmed);
                    } else {
                        // Same credit rule as for the last template question: with 0 credits left,
                        // the dialog shows and the typed text stays in the field.
                        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
                        if (AppPrefs.getInstance().getInt("key_current_credits", defaultCredits) > 0) {
                            hasCredits = enabled;
                        }
                        if (hasCredits != 0) {
                            chatActivity.showEnterAd();
                            ChatTaskBinding currentBinding = chatActivity.binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentBinding.etInput.setText((CharSequence) null);
                            chatActivity.getChatViewModel().askQuestion(withTrimmed);
                        } else {
                            chatActivity.showCreditsDialog();
                        }
                    }
                } else {
                    Toast.makeText(chatActivity, R.string.chat_empty_msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
