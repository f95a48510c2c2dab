/*
 * Opens the store listing for the running app's own package when the update dialog's button is
 * tapped. The dialog is then dismissed only if it is cancelable.
 */
package app.dialog2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;

/** The update dialog's OK: the app's store page; the dialog closes unless the update is required. */
public final class UpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final UpdateDialog dialog;

    public UpdateClickListener(int kind, UpdateDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The package name comes from the view's context, so any build opens its own listing.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + view.getContext().getPackageName()));
            dialog.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(view.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        // A non-cancelable dialog stays open both after the store opens and after a failed launch.
        if (dialog.isCancelable()) {
            dialog.dismiss();
        }
    }
}
