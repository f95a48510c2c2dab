package credits;

import android.view.View;

/** Takes a tap on a dialog's card or background so that it reaches nothing behind it. */
public final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
