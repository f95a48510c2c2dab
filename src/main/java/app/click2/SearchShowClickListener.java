package app.click2;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.binding.RenameDialogBinding;
import app.core.PostedRunnable;
import app.dialog.RenameDialogFragment;
import app.lang.Checks;
import app.search.SearchRevealRunnable;
import app.toolbar.ToolbarViews;
import app.util.AppRatingHelper;
import app.view.DelayedViewRunnable;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.SearchViewAnimationHelper;

/**
 * type 0 opens writing tip 2, 1 closes the rename dialog, other values show the search view.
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
            Checks.checkNotNullParameter(this$0, "this$0");
            String string = this$0.getString(R.string.chat_tips_writing_2);
            Checks.checkNotNullExpressionValue(string, "getString(R.string.chat_tips_writing_2)");
            this$0.openChatWithTips(string);
        }
      break;
        case 1:{
            RenameDialogFragment this$0 = (RenameDialogFragment) target;
            Checks.checkNotNullParameter(this$0, "this$0");
            RenameDialogBinding binding = this$0.binding;
            Checks.checkNotNull(binding);
            AppRatingHelper.hideKeyboard(binding.nameInput);
            this$0.dismiss();
        }
        break;
        default:{
            SearchView this$0 = (SearchView) target;
            // Ignored when already shown or showing, so a second show animation is never started.
            if (!this$0.Q.equals(SearchView.TransitionState.SHOWN) && !this$0.Q.equals(SearchView.TransitionState.SHOWING)) {
              SearchViewAnimationHelper searchViewAnimationHelper = this$0.G;
              SearchBar searchBar = searchViewAnimationHelper.m;
              View view = searchViewAnimationHelper.c;
              SearchView searchView = searchViewAnimationHelper.a;
              if (searchBar != null) {
                if (searchView.c()) {
                  searchView.d();
                }
                // Marked showing at once, so taps during the animation hit the guard above.
                searchView.setTransitionState(SearchView.TransitionState.SHOWING);
                Toolbar toolbar = searchViewAnimationHelper.g;
                Menu menu = toolbar.getMenu();
                if (menu != null)
                {
                  // The menu is rebuilt from the search bar on each show; clearing first avoids
                  // duplicate items.
                  menu.clear();
                }
                // A menu id of -1 means the search bar has no menu, and the toolbar is then hidden
                // (8 is GONE).
                if ((searchViewAnimationHelper.m.getMenuResId() == -1) || (!searchView.M))
                {
                  toolbar.setVisibility(8);
                } else
                {
                  toolbar.inflateMenu(searchViewAnimationHelper.m.getMenuResId());
                  ViewGroup menuView = ToolbarViews.findMenuView(toolbar);
                  if (menuView != null)
                  {
                    // Inflated items only mirror the search bar's menu and must take no clicks or
                    // focus.
                    for (int index = 0; index < menuView.getChildCount(); index++)
                    {
                      View menuChild = menuView.getChildAt(index);
                      menuChild.setClickable(false);
                      menuChild.setFocusable(false);
                      menuChild.setFocusableInTouchMode(false);
                    }
                  }
                  toolbar.setVisibility(0);
                }
                EditText searchEditText = searchViewAnimationHelper.i;
                searchEditText.setText(searchViewAnimationHelper.m.getText());
                // Puts the cursor at the end of the copied text.
                searchEditText.setSelection(searchEditText.getText().length());
                // 4 is View.INVISIBLE: the view keeps its layout, so its size is known when the
                // posted runnable runs.
                view.setVisibility(4);
                view.post(new PostedRunnable(2, searchViewAnimationHelper));
              } else {
                if (searchView.c()) {
                  DelayedViewRunnable runnable = new DelayedViewRunnable(searchView, 1);
                  // Deferred by 150 ms rather than run immediately.
                  searchView.postDelayed(runnable, 150L);
                }
                view.setVisibility(4);
                view.post(new SearchRevealRunnable(searchViewAnimationHelper));
              }
              this$0.setModalForAccessibility(true);
            }
        }
      }
  }
}
