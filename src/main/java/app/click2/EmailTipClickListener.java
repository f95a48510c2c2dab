package app.click2;

import android.view.View;

import app.lang.Checks;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.anythink.basead.ui.PlayerView;

/**
 * type 0 opens email tip 1 from a ChatFragment; any other value passes the click to PlayerView.B,
 * so target must be a PlayerView.
 */
public final class EmailTipClickListener implements View.OnClickListener{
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
            ChatFragment this$0 = (ChatFragment) target;
            Checks.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_email_1);
            Checks.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_email_1)");
            this$0.openChatWithTips(string);
        }
        break;
        default:{
          PlayerView.B((PlayerView) target, v);
        }
      }
  }
}
