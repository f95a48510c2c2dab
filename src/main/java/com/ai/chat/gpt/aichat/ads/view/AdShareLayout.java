package com.ai.chat.gpt.aichat.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ai.chat.gpt.aichat.R;

import app.click.WeekPlanClickListener;

/** A house card asking to share the app: a tap shares the app's store link. */
public final class AdShareLayout extends FrameLayout {
    public AdShareLayout(Context context) {
        this(context, null);
    }

    public AdShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ad_share_layout, this);
        setOnClickListener(new WeekPlanClickListener(1, this));
    }
}
