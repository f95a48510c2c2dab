/*
 * Shows dialog_countdown_layout as a frameless, full-screen dialog with a transparent window, and
 * starts its countdown once the view exists. The accept, decline and close buttons each get a
 * click listener built with this dialog. CountdownDialogListener declares one callback per
 * outcome, and the public listener field is left to the caller to set.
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

import app.click.MonthPlanClickListener;
import app.click.WeekPlanClickListener;
import app.click.YearPlanClickListener;
import cn.iwgang.countdownview.CountdownView;
import credits.DismissClickListener;

/** A time-limited offer: a countdown, accept (positive), decline (negative) and close. */
public final class CountdownDialog extends DialogFragment {
    public CountdownDialogListener listener;
    public CountdownView countdownView;
    /**
     * 10 × 60 × 1000 = 600000 ms, ten minutes. Set a different value before the view is created,
     * because it is read only when onViewCreated starts the countdown.
     */
    public long countdownMillis = 10 * 60 * 1000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_countdown_layout, container, false);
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
        countdownView = view.findViewById(R.id.countdown_view);
        // Runs on every view creation, so a recreated view starts over from countdownMillis and
        // does not resume.
        countdownView.start(countdownMillis);
        // The card takes its own taps through a listener that does nothing.
        view.findViewById(R.id.preview_card).setOnClickListener(new DismissClickListener());
        view.findViewById(R.id.btn_ok).setOnClickListener(new MonthPlanClickListener(2, this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new YearPlanClickListener(1, this));
        view.findViewById(R.id.btn_close).setOnClickListener(new WeekPlanClickListener(2, this));
    }

    public interface CountdownDialogListener {
        void onPositiveClick();

        void onNegativeClick();

        void onCloseClick();
    }
}
