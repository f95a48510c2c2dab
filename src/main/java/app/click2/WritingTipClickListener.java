/*
 * On each click, reads the fourth writing tip string from the held ChatFragment and passes it to
 * openChatWithTips. The listener has no type code.
 */
package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

public final class WritingTipClickListener implements View.OnClickListener{
  public final ChatFragment fragment;

  public WritingTipClickListener(ChatFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
      // Checked on each click rather than in the constructor, so a null fragment only throws when
      // the view is clicked.
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      String tip = fragment.getString(R.string.chat_tips_writing_4);
      Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_writing_4)");
      fragment.openChatWithTips(tip);
  }
}
