/*
 * One click listener serves two screens, chosen by actionId. With 0 the target is a ChatFragment:
 * it starts ChatComplexActivity, then asks AdManager to show the "enter" ad, and offers the rating
 * prompt only when showAd returns true and AppRatingHelper.shouldShow also agrees. Any other id
 * treats the target as a MoreDialogFragment and dismisses it.
 */
package app.click2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;
import callbacks.EnterAdCallback;

import app.ads2.AdManager;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.MoreDialogFragment;
import app.util.AppRatingHelper;

public final class ChatNavClickListener implements View.OnClickListener {
    public final Fragment target;
    /**
     * Must match the target's real type; a mismatch throws ClassCastException at the cast in
     * onClick.
     */
    public final int actionId;

    public ChatNavClickListener(Fragment fragment, int actionId) {
        this.actionId = actionId;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment target = this.target;
        switch (this.actionId) {
            case 0: {
                Fragment fragment = (ChatFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The activity is started before the ad is requested, so the ad call runs after
                // the new screen is launched.
                activity.startActivity(new Intent(activity, ChatComplexActivity.class));
                AdManager adManager = AdManager.getInstance();
                EnterAdCallback enterAdCallback = new EnterAdCallback();
                // When showAd returns false, neither the rating check nor the prompt happens.
                if (adManager.showAd(activity, "enter", false, enterAdCallback)) {
                    if (AppRatingHelper.shouldShow(activity)) {
                        AppRatingHelper.show(activity);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            // Every id other than 0 lands here.
            default: {
                DialogFragment dialog = (MoreDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }
}
