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

/**
 * type 0 opens lesson tip 2, 1 deletes the selected session, any other value logs privacy_close
 * and closes the start screen.
 */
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
            ChatFragment this$0 = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_lesson_2);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_lesson_2)");
            this$0.openChatWithTips(string);
        }
      break;
        case 1:{
            MoreDialogFragment this$0 = (MoreDialogFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            AnalyticsHub.EventTracker.track("message_delete");
            ChatItem uiState = ((HistoryViewModel) this$0.viewModel.getValue()).uiState;
            // With no selected item nothing is deleted, but the dialog is still dismissed.
            if (uiState != null)
            {
                HistoryViewModel historyViewModel = (HistoryViewModel) this$0.viewModel.getValue();
                // The delete is launched asynchronously; dismiss() below does not wait for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteSessionCoroutineKt.DeleteSessionCoroutine(historyViewModel, uiState, continuation));
            }
            this$0.dismiss();
        }
      break;
        default:{
            StartActivity this$0 = (StartActivity) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            AnalyticsHub.EventTracker.track("privacy_close", new JSONObject());
            this$0.finish();
        }
      }
  }
}
