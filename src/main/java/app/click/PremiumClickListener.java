/*
 * Kind 0 handles leaving the premium screen and picks the next screen from the purchase state and
 * the screen's source. Kind 1 starts voice input in the chat screen using the saved language. Any
 * other kind does nothing.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity;

import java.util.Locale;

import app.ads2.AdManager;
import app.billing.BillingManager;
import logging.DebugLog;
import app.prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PremiumClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With saved purchases the splash source gets no special case: the premium flow
                // goes to main, first launch goes to onboarding, and any other source goes to the
                // paywall.
                if (BillingManager.getInstance().hasSavedPurchases()) {
                    if (activity.isPremiumFlow()) {
                        activity.openMain();
                    } else if (TextUtils.equals(activity.source, "first_launch")) {
                        activity.openOnboarding();
                    } else {
                        activity.openPaywall();
                    }
                } else if (TextUtils.equals(activity.source, "splash_activity")) {
                    activity.openMain();
                    AdManager.getInstance().showAd(activity, "start", false, new PremiumAdListener(activity));
                } else if (activity.isPremiumFlow()) {
                    activity.openMain();
                } else if (TextUtils.equals(activity.source, "first_launch")) {
                    activity.openOnboarding();
                } else {
                    activity.openPremiumOrMain();
                }
                break;
            }
            case 1: {
                ChatTaskActivity chatTaskActivity = (ChatTaskActivity) target;
                Intrinsics.checkNotNullParameter(chatTaskActivity, "this$0");

                String language = Locale.getDefault().getLanguage();
                DebugLog.log("device default lang = " + language);
                AppPrefs prefs = AppPrefs.getInstance();
                // The stored "key_cur_language" wins, and the device language is only the
                // fallback. For example, a device set to "de" with "en" saved starts voice input
                // in "en".
                String localeLanguage = prefs.getString("key_cur_language", language);
                Intrinsics.checkNotNullExpressionValue(localeLanguage, "getInstance().getString(\u2026ANGUAGE, defaultLanguage)");

                chatTaskActivity.startVoiceInput(localeLanguage);
                break;
            }
        }
    }
}
