/*
 * Runs one of three click actions chosen by the type code. Type 0 sends a writing tip into a
 * ChatFragment's chat. Type 1 hides the keyboard and closes a RenameDialogFragment without reading
 * or saving the input. Any other code records privacy consent for a StartActivity: it stores the
 * agreement flag first, then hides the privacy and tip views, shows the splash and loading views,
 * starts ad preloading, schedules the next step and finally tracks the event.
 */
package app.click2;

import android.view.View;

import app.ads2.AdManager;
import analytics.AnalyticsHub;
import app.binding.RenameDialogBinding;
import app.binding.StartActivityBinding;
import app.dialog.RenameDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppRatingHelper;
import app.prefs.AppPrefs;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.start.StartActivity;

import org.json.JSONObject;

public final class PrivacyAgreeClickListener implements View.OnClickListener{
  public final int type;
  public final Object target;

  public PrivacyAgreeClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_writing_1);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_writing_1)");
            fragment.openChatWithTips(tip);
        }
      break;
        case 1:{
            RenameDialogFragment dialog = (RenameDialogFragment) target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            RenameDialogBinding binding = dialog.binding;
            // Throws if the dialog's binding is null, before the keyboard is touched.
            Intrinsics.checkNotNull(binding);
            // The keyboard is hidden while the input is still attached, before dismiss removes the
            // dialog.
            AppRatingHelper.hideSoftInput(binding.nameInput);
            dialog.dismiss();
        }
      break;
        default:{
              StartActivity activity = (StartActivity) target;
              Intrinsics.checkNotNullParameter(activity, "this$0");
              // Stored before any binding access, so the agreement is saved even if a binding
              // check below throws.
              AppPrefs.getInstance().putBoolean("key_agree_policy", true, false);
              StartActivityBinding binding = activity.binding;
              // The binding is read again and checked before each of the four view changes. A null
              // binding throws UninitializedPropertyAccessException naming "binding", leaving the
              // views changed so far as they are.
              if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              // Privacy and tip views hide while splash
              // and loading show.
              binding.privacyView.setVisibility(View.GONE);
              StartActivityBinding binding2 = activity.binding;
              if (binding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding2.splashView.setVisibility(View.VISIBLE);
              StartActivityBinding binding3 = activity.binding;
              if (binding3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding3.policyTipView.setVisibility(View.GONE);
              StartActivityBinding binding4 = activity.binding;
              if (binding4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding4.loadingView.setVisibility(View.VISIBLE);
              AdManager.getInstance().getClass();
              // Ad preloading starts before the next step is scheduled with the value 1200L, so
              // loading overlaps the scheduled wait.
              activity.preloadAds();
              activity.scheduleNext(1200L);
              AnalyticsHub.EventTracker.track("privacy_agree", new JSONObject());
        }
      }
  }
}
