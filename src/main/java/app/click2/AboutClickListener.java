package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.crash.CrashLogger;
import kotlin.jvm.internal.Intrinsics;
import app.sdk.SdkState;
import app.sdk.UserSettings;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.AboutActivity;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;
import com.facebook.FacebookButtonBase;

/**
 * type 0 opens email tip 2, 1 opens the About screen from settings, other values handle a button
 * click under crash guarding.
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
        default:{
            FacebookButtonBase this$0 = (FacebookButtonBase) target;
          // Skipped entirely while the crash logger flags the class; any throwable goes to the
          // logger instead of propagating.
          if (!CrashLogger.isCrashing(FacebookButtonBase.class)) {
            try {
              Intrinsics.checkNotNullParameter(this$0, "this$0");
              Context context = this$0.getContext();
              // Event-logging failures are caught on their own, so the click listeners below still
              // run.
              if (!CrashLogger.isCrashing(this$0)) {
                try {
                  com.facebook.appevents.p_2 appEventsLogger = new com.facebook.appevents.p_2(context, null);
                  String loggingEventName = this$0.t;
                  SdkState sdkState = SdkState.INSTANCE;
                  if (UserSettings.isLoggingEnabled()) {
                    appEventsLogger.f(loggingEventName, null);
                  }
                } catch (Throwable error) {
                  CrashLogger.handleThrowable(this$0, error);
                }
              }
              // A set override listener takes precedence; the regular listener runs only when
              // there is none.
              View.OnClickListener overrideListener = this$0.v;
              if (overrideListener != null) {
                overrideListener.onClick(v);
              } else {
                View.OnClickListener onClickListener = this$0.u;
                if (onClickListener != null) {
                  onClickListener.onClick(v);
                }
              }
            } catch (Throwable outerError) {
              CrashLogger.handleThrowable(FacebookButtonBase.class, outerError);
            }
          }
      }
      }
  }
}
