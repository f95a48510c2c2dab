/*
 * Maps two type codes to click actions on a target held as Object, and a type matching no case
 * ignores the click. The rename case records the event and then passes control to the dialog's
 * rename callback.
 */
package app.click2;

import android.view.View;

import analytics.AnalyticsHub;
import app.dialog.MoreDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;


/**
 * type 0 opens lesson tip 1, 1 logs a rename and closes the dialog. target must match the type.
 */
public final class ChatTipsClickListener implements View.OnClickListener{
  /**
   * Only 0 and 1 have cases and there is no default branch, so any other value makes onClick do
   * nothing.
   */
  public final int type;
  public final Object target;

  public ChatTipsClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            // Throws if target is null, before any resource string is read.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_lesson_1);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_lesson_1)");
            fragment.openChatWithTips(tip);
        }
        break;
        case 1:{
            MoreDialogFragment dialog = (MoreDialogFragment) target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // Logged before the callback runs, so the event is recorded even if the callback
            // throws.
            AnalyticsHub.EventTracker.track("message_rename");
            // The rename callback runs before the dialog is closed.
            dialog.onRenameAction.invoke();
            dialog.dismiss();
        }
        break;
      }
  }
}
