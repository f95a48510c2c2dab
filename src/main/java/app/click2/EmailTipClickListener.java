/*
 * On a click with type 0, reads an email tip string from a ChatFragment's resources and passes it
 * to openChatWithTips. Any other type does nothing.
 */
package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

/**
 * type 0 opens email tip 1 from a ChatFragment.
 */
public final class EmailTipClickListener implements View.OnClickListener{
  /**
   * Only 0 has a case, and target is cast to ChatFragment only inside it, so with other types
   * target is never read.
   */
  public final int type;
  public final Object target;

  public EmailTipClickListener(int type,Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The string is looked up when the click happens, not when the listener is built.
            String tip = fragment.getString(R.string.chat_tips_email_1);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_email_1)");
            fragment.openChatWithTips(tip);
        }
        break;
      }
  }
}
