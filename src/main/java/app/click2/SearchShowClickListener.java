/*
 * The rename case is the cancel path of a rename dialog. It hides the keyboard and dismisses the
 * dialog without reading the input, unlike the save path that writes the new title.
 */
package app.click2;

import android.view.View;


import app.binding.RenameDialogBinding;
import app.dialog.RenameDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppRatingHelper;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

/**
 * type 0 opens writing tip 2, 1 closes the rename dialog.
 */
public final class SearchShowClickListener implements View.OnClickListener{
  /**
   * Only 0 and 1 have cases, so other values leave the click ignored.
   */
  public final int type;
  public final Object target;

  public SearchShowClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_writing_2);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_writing_2)");
            fragment.openChatWithTips(tip);
        }
      break;
        case 1:{
            RenameDialogFragment dialog = (RenameDialogFragment) target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            RenameDialogBinding binding = dialog.binding;
            // Throws if the dialog's binding is null, so neither the keyboard nor the dialog is
            // touched in that case.
            Intrinsics.checkNotNull(binding);
            // The keyboard is hidden before dismiss, while the input view still belongs to the
            // dialog.
            AppRatingHelper.hideSoftInput(binding.nameInput);
            dialog.dismiss();
        }
        break;
      }
  }
}
