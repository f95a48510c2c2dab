package app.click2;

import android.view.View;

import app.analytics.AnalyticsHub;
import app.dialog.MoreDialogFragment;
import app.lang.Checks;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.SearchViewAnimationHelper;

import android.animation.AnimatorSet;

/**
 * type 0 opens lesson tip 1, 1 logs a rename and closes the dialog, any other value hides the
 * search view. target must match the type.
 */
public final class ChatTipsClickListener implements View.OnClickListener{
  public final int type;
  public final Object target;

  public ChatTipsClickListener(int type, Object target){
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
      switch (type){
        case 0:{
            ChatFragment this$0 = (ChatFragment) target;
            Checks.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_lesson_1);
            Checks.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_lesson_1)");
            this$0.openChatWithTips(string);
        }
        break;
        case 1:{
            MoreDialogFragment this$0 = (MoreDialogFragment) target;
            Checks.checkNotNullParameter(this$0, "this$0");
            AnalyticsHub.EventTracker.logEvent("message_rename");
            // The dismiss callback runs before the dialog is closed.
            this$0.onDismissAction.invoke();
            this$0.dismiss();
        }
        break;
      default:{
        SearchView this$0 = (SearchView) target;
        // Skipped when already hidden or hiding, so repeated taps do not start a second hide
        // animation.
        if (!this$0.Q.equals(SearchView.TransitionState.HIDDEN) && !this$0.Q.equals(SearchView.TransitionState.HIDING)) {
          SearchViewAnimationHelper searchViewAnimationHelper = this$0.G;
          SearchBar searchBar = searchViewAnimationHelper.m;
          SearchView searchView = searchViewAnimationHelper.a;
          // The hide animation chosen depends on whether a search bar is attached.
          if (searchBar != null) {
            if (searchView.c()) {
              searchView.b();
            }
            AnimatorSet animatorSet = searchViewAnimationHelper.c(false);
            animatorSet.addListener(new com.google.android.material.search.b_2(searchViewAnimationHelper));
            animatorSet.start();
          } else {
            if (searchView.c()) {
              searchView.b();
            }
            AnimatorSet animatorSet2 = searchViewAnimationHelper.g(false);
            animatorSet2.addListener(new com.google.android.material.search.d_2(searchViewAnimationHelper));
            animatorSet2.start();
          }
          // Modal accessibility ends as soon as hiding starts.
          this$0.setModalForAccessibility(false);
        }
      }
      }
  }
}
