/*
 * Inflates activity_language and caches its back and done buttons and its list. The root is kept
 * as a plain View, so the layout may use any root type without a cast.
 */
package com.ai.chat.gpt.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.R;

/** The views of activity_language. */
public final class ActivityLanguageBinding {
    public final View contentView;
    public final AppCompatTextView btnBack;
    public final AppCompatTextView btnDone;
    public final RecyclerView recyclerView;

    private ActivityLanguageBinding(View root) {
        this.contentView = root;
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnDone = root.findViewById(R.id.btn_done);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached, so the caller attaches contentView itself, such as
        // through setContentView.
        return new ActivityLanguageBinding(inflater.inflate(R.layout.activity_language, null, false));
    }
}
