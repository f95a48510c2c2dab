/*
 * Sends a click to one of three actions chosen by the type code, casting target to the class that
 * action needs. Type 0 puts a lesson tip into a ChatFragment's chat. Type 1 deletes the session
 * selected in a MoreDialogFragment's history view model and closes the dialog. Any other code
 * records a privacy close event and finishes StartActivity.
 */
package app.click2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import analytics.AnalyticsHub;
import app.chat.DeleteSessionCoroutineKt;
import app.chat.HistoryViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.MoreDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import model.ChatItem;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.start.StartActivity;

import org.json.JSONObject;

public final class ChatDeleteClickListener implements View.OnClickListener{
  public final int type;
  public final Object target;

  public ChatDeleteClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_lesson_2);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_lesson_2)");
            fragment.openChatWithTips(tip);
        }
      break;
        case 1:{
            MoreDialogFragment dialog = (MoreDialogFragment) target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // Tracked before the selection is read, so the event is logged even when no session is
            // selected.
            AnalyticsHub.EventTracker.track("message_delete");
            ChatItem selected = dialog.viewModel.getValue().selectedSession;
            // With no selected session nothing is deleted, but the dialog is still dismissed
            // below.
            if (selected != null)
            {
                HistoryViewModel historyViewModel = dialog.viewModel.getValue();
                // The delete runs as a coroutine in the view model's scope rather than the
                // dialog's, so dismissing the dialog right after the launch does not cancel it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteSessionCoroutineKt.DeleteSessionCoroutine(historyViewModel, selected, continuation));
            }
            dialog.dismiss();
        }
      break;
        // Every type other than 0 and 1 lands here, so target must then be a StartActivity.
        default:{
            StartActivity activity = (StartActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AnalyticsHub.EventTracker.track("privacy_close", new JSONObject());
            activity.finish();
        }
      }
  }
}
