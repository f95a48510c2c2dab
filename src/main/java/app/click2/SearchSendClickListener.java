/*
 * The rename case is the save path of a rename dialog. It trims the typed name and, only when the
 * result is non-empty and a session is selected, writes it to that session and persists it in a
 * coroutine. The keyboard is then hidden and the dialog dismissed on every path, whether anything
 * was saved or not.
 */
package app.click2;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.binding.RenameDialogBinding;
import app.chat.HistoryViewModel;
import app.chat.UpdateSessionCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.RenameDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import model.ChatItem;
import kotlin.text.StringsKt;
import app.util.AppRatingHelper;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

/**
 * type 0 opens writing tip 3, 1 saves a chat rename.
 */
public final class SearchSendClickListener implements View.OnClickListener{
  public final int type;
  public final Object target;

  public SearchSendClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      // Values other than 0 and 1 match no case, so the click is ignored.
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_writing_3);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_writing_3)");
            fragment.openChatWithTips(tip);
        }
        break;
        case 1:{
            RenameDialogFragment dialog = (RenameDialogFragment) target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            RenameDialogBinding binding = dialog.binding;
            // Throws if the dialog's binding is null, before the input is read.
            Intrinsics.checkNotNull(binding);
            Editable text = binding.nameInput.getText();
            // Trimming removes leading and trailing whitespace, so "  Trip  " becomes "Trip" and
            // an all-space entry becomes an empty string that is not saved.
            String newTitle = String.valueOf(text != null ? StringsKt.trim(text) : null);
            boolean hasTitle = newTitle.length() > 0;
            if (hasTitle)
            {
                // With no selected session the new title is dropped, but the dialog still closes
                // below.
                ChatItem selected = dialog.viewModel.getValue().selectedSession;
                if (selected != null)
                {
                    // The shared ChatItem is changed in place before the coroutine runs, so
                    // anything holding the same object sees the new title before it is persisted.
                    selected.firstMsg = newTitle;
                    HistoryViewModel historyViewModel = dialog.viewModel.getValue();
                    // Launched in the view model's scope, so the update is not tied to the dialog,
                    // which is dismissed right after.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateSessionCoroutineKt.UpdateSessionCoroutine(historyViewModel, selected, continuation));
                }
            }
            // The binding is read and checked again here because this part runs on every path,
            // including an empty title.
            RenameDialogBinding binding2 = dialog.binding;
            Intrinsics.checkNotNull(binding2);
            AppRatingHelper.hideSoftInput(binding2.nameInput);
            dialog.dismiss();
        }
        break;
      }
  }
}
