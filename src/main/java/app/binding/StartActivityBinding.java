/*
 * Inflates activity_start and keeps direct references to its four sections and its agree and close
 * buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ai.chat.gpt.aichat.R;

/** The views of activity_start. */
public final class StartActivityBinding {
    public final View root;
    public final View privacyView;
    public final View splashView;
    public final View policyTipView;
    public final View loadingView;
    public final Button btnAgree;
    public final Button btnClose;

    private StartActivityBinding(View root) {
        this.root = root;
        // Each view is looked up once by id, and an id the layout lacks leaves that field null.
        privacyView = root.findViewById(R.id.privacy_view);
        splashView = root.findViewById(R.id.splash_view);
        policyTipView = root.findViewById(R.id.policy_tip_view);
        loadingView = root.findViewById(R.id.loading_view);
        btnAgree = root.findViewById(R.id.btn_agree);
        btnClose = root.findViewById(R.id.btn_close);
    }

    public static StartActivityBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the root's layout_ attributes are not turned into layout
        // params, and the caller must attach root itself.
        return new StartActivityBinding(inflater.inflate(R.layout.activity_start, null, false));
    }
}
