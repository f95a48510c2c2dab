/*
 * Type 0 starts ChatComplexActivity from a ChatFragment's host activity, then tries an "enter" ad
 * and possibly a rating prompt. Type 1 sends feedback from a SettingsActivity. Other codes do
 * nothing, because the switch has no default branch.
 */
package app.click2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads2.AdManager;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppRatingHelper;
import app.util.FeedbackUtils;

import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;
import callbacks.EnterAdCallback;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;

public final class NavigationClickListener implements View.OnClickListener{
  public final int type;
  public final Object target;

  public NavigationClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

    @Override
    public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this path needs a fragment that still has its activity.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            activity.startActivity(new Intent(activity, ChatComplexActivity.class));
            // The new activity is started before the ad is requested. Because of the &&
            // short-circuit, shouldShow is asked only when showAd returns true, and the rating
            // prompt appears only when both return true.
            if (AdManager.getInstance().showAd(activity, "enter", false, new EnterAdCallback())
                    && AppRatingHelper.shouldShow(activity)) {
                AppRatingHelper.show(activity);
            }
        } break;
        case 1:{
            SettingsActivity activity = (SettingsActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            FeedbackUtils.sendFeedback(activity);
        } break;
      }
    }
}
