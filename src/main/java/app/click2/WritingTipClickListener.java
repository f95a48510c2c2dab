package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

/**
 * Single-purpose listener that opens the chat seeded with writing tip 4 from the given fragment.
 */
public final class WritingTipClickListener implements View.OnClickListener{
  public final ChatFragment fragment;

  public WritingTipClickListener(ChatFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
      ChatFragment this$0 = fragment;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      String tip = this$0.getString(R.string.chat_tips_writing_4);
      Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_writing_4)");
      this$0.openChatWithTips(tip);
  }
}
