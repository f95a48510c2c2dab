/*
 * Picks one of three click actions by an integer type code and casts the stored target to the
 * class that action needs. Type 0 puts an email tip string into a ChatFragment's chat, and type 1
 * opens AboutActivity from a SettingsActivity. Every other code runs a FacebookButtonBase tap: it
 * may log a tap event, then hands the click to that button's own listeners. A type paired with a
 * target of the wrong class fails with ClassCastException only when the view is clicked.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.internal.UserSettingsManager;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.settings.AboutActivity;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;
import com.facebook.FacebookButtonBase;

public final class AboutClickListener implements View.OnClickListener{
  /**
   * Only 0 and 1 are named cases, so any other value, negative ones included, takes the default
   * branch.
   */
  public final int type;
  /**
   * Held as Object and cast in onClick, so its class must match type. A null target passes the
   * cast but fails the not-null check that follows it.
   */
  public final Object  target;

  public AboutClickListener(int type, Object target){
    this.target = target;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment fragment = (ChatFragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String tip = fragment.getString(R.string.chat_tips_email_2);
            Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.chat_tips_email_2)");
            fragment.openChatWithTips(tip);
        }
      break;
        case 1:{
            SettingsActivity activity = (SettingsActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
      break;
        default:{
            FacebookButtonBase button = (FacebookButtonBase) target;
          // Skipped entirely while the crash shield flags the class; any throwable goes to the
          // shield instead of propagating.
          if (!CrashShieldHandler.isObjectCrashing(FacebookButtonBase.class)) {
            try {
              Intrinsics.checkNotNullParameter(button, "this$0");
              Context context = button.getContext();
              // Event logging has its own crash-shield block, so a logging failure is handed to
              // the shield and the click is still forwarded below. The event is sent only while
              // automatic app event logging is enabled.
              if (!CrashShieldHandler.isObjectCrashing(button)) {
                try {
                  com.facebook.appevents.InternalAppEventsLogger appEventsLogger = new com.facebook.appevents.InternalAppEventsLogger(context, null);
                  String loggingEventName = button.analyticsButtonTappedEventName;
                  if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    appEventsLogger.logEventImplicitly(loggingEventName, null);
                  }
                } catch (Throwable error) {
                  CrashShieldHandler.handleThrowable(button, error);
                }
              }
              // The internal listener takes priority, and the external one is called only when no
              // internal listener is set, so at most one of them receives the click.
              View.OnClickListener overrideListener = button.internalOnClickListener;
              if (overrideListener != null) {
                overrideListener.onClick(v);
              } else {
                View.OnClickListener onClickListener = button.externalOnClickListener;
                if (onClickListener != null) {
                  onClickListener.onClick(v);
                }
              }
            } catch (Throwable outerError) {
              CrashShieldHandler.handleThrowable(FacebookButtonBase.class, outerError);
            }
          }
      }
      }
  }
}
