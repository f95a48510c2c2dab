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

/**
 * type 0 opens writing tip 1, 1 hides the keyboard and closes the rename dialog, other values
 * record policy agreement and move to loading.
 */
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
            ChatFragment this$0 = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_writing_1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_writing_1)");
            this$0.openChatWithTips(string);
        }
      break;
        case 1:{
            RenameDialogFragment this$0 = (RenameDialogFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            RenameDialogBinding binding = this$0.binding;
            Intrinsics.checkNotNull(binding);
            AppRatingHelper.hideSoftInput(binding.nameInput);
            this$0.dismiss();
        }
      break;
        default:{
              StartActivity this$0 = (StartActivity) target;
              Intrinsics.checkNotNullParameter(this$0, "this$0");
              // Agreement is stored first, so it stays recorded even if a later step throws.
              AppPrefs.getInstance().putBoolean("key_agree_policy", true, false);
              StartActivityBinding binding = this$0.binding;
              // Each read rechecks binding; an unset binding throws the uninitialized-property
              // error instead of a NullPointerException.
              if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              // 8 is View.GONE and 0 is View.VISIBLE, so privacy and tip views hide while splash
              // and loading show.
              binding.privacyView.setVisibility(8);
              StartActivityBinding binding2 = this$0.binding;
              if (binding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding2.splashView.setVisibility(0);
              StartActivityBinding binding3 = this$0.binding;
              if (binding3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding3.policyTipView.setVisibility(8);
              StartActivityBinding binding4 = this$0.binding;
              if (binding4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              binding4.loadingView.setVisibility(0);
              AdManager.getInstance().getClass();
              // Ads are preloaded only after agreement is recorded.
              this$0.preloadAds();
              // The next step runs after 1200 ms, giving the loads above time to begin.
              this$0.scheduleNext(1200L);
              AnalyticsHub.EventTracker.track("privacy_agree", new JSONObject());
        }
      }
  }
}
