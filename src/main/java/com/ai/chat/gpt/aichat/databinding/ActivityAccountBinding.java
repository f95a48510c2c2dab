/*
 * Inflates activity_account and looks up its views once, so the account screen reaches them as
 * final fields. The constructor is private, so inflate is the only way to get an instance.
 */
package com.ai.chat.gpt.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ai.chat.gpt.aichat.R;

/** The views of activity_account. */
public final class ActivityAccountBinding {
    public final FrameLayout root;
    public final AppCompatTextView btnBack;
    public final AppCompatTextView btnRefresh;
    public final AppCompatTextView tvPlan;
    public final AppCompatTextView tvPurchaseTime;
    public final AppCompatButton btnManage;
    public final FrameLayout loadingView;

    private ActivityAccountBinding(View root) {
        // The cast needs the layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        this.root = (FrameLayout) root;
        // findViewById returns null for an id the layout lacks, so a missing view shows up as a
        // null field rather than failing here.
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnRefresh = root.findViewById(R.id.btn_refresh);
        this.tvPlan = root.findViewById(R.id.tv_plan);
        this.tvPurchaseTime = root.findViewById(R.id.tv_purchase_time);
        this.btnManage = root.findViewById(R.id.btn_manage);
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout params are not resolved, and the caller must
        // attach root itself, for instance through setContentView.
        return new ActivityAccountBinding(inflater.inflate(R.layout.activity_account, null, false));
    }
}
