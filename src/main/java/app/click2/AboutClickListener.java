package app.click2;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.AboutActivity;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;

/**
 * type 0 opens email tip 2, 1 opens the About screen from settings.
 */
public final class AboutClickListener implements View.OnClickListener{
  public final int type;
  public final Object  target;

  public AboutClickListener(int type, Object target){
    this.target = target;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment this$0 = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_email_2);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_email_2)");
            this$0.openChatWithTips(string);
        }
      break;
        case 1:{
            SettingsActivity this$0 = (SettingsActivity) target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.startActivity(new Intent(this$0, AboutActivity.class));
        }
      break;
      }
  }
}
