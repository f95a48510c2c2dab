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
            ChatFragment this$0 = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_writing_2);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_writing_2)");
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
      }
  }
}
