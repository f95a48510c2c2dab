/*
 * Shows dialog_confirm_layout as a frameless, full-screen dialog with a transparent window, so
 * only the layout's own drawing is visible. The style is set in onCreate, the view is inflated in
 * onCreateView, the window is resized in onStart and the buttons are wired in onViewCreated, in
 * the order DialogFragment calls them.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ai.chat.gpt.aichat.R;

import app.click.LifetimePlanClickListener;
import app.click.SubscriptionClickListener;
import credits.DismissClickListener;
import host.DialogHost;

/** The purchase confirmation: close and OK both go back to the screen through its listener. */
public final class ConfirmDialog extends DialogFragment {
    /**
     * Public and set by whoever shows the dialog; nothing in this class assigns it or checks it
     * for null.
     */
    public DialogHost.DialogHostListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // later.
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (requireDialog().getWindow() != null) {
            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.preview_card).setOnClickListener(new DismissClickListener());
        view.findViewById(R.id.btn_close).setOnClickListener(new LifetimePlanClickListener(1, this));
        view.findViewById(R.id.btn_ok).setOnClickListener(new SubscriptionClickListener(2, this));
    }
}
