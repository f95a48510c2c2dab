/*
 * On a click with type 0, reads a translation tip string from a ChatFragment's resources and
 * passes it to openChatWithTips. Other type values are ignored.
 */
package app.click2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;

/**
 * type 0 opens translation tip 1 from a ChatFragment.
 */
public final class PlayerClickListener implements View.OnClickListener{
  /**
   * Only 0 has a case, and target is cast to ChatFragment only there.
   */
  public final int type;
  public final Object target;

  public PlayerClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            // Throws if target is null, before the string lookup.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_translation_1);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_translation_1)");
            fragment.openChatWithTips(tip);
        }
        break;
      }
  }
}
