/*
 * Shows activity_settings and wires one row for each setting. Back finishes the screen, and
 * account opens AccountActivity directly. Language, feedback, about and link each hand off to a
 * listener built with a number and this activity.
 */
package com.ai.chat.gpt.aichat.settings;

import android.content.Intent;
import android.os.Bundle;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.AccountActivity;
import com.ai.chat.gpt.aichat.base.BaseActivity;

import app.click2.AboutClickListener;
import app.click2.MultiActionClickListener;
import app.click2.NavigationClickListener;
import app.click2.RecipeTipOrLanguageClickListener;

/** Settings: account, language, feedback, about and the link row. */
public final class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // finish() closes the screen and returns to whatever screen opened it.
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        findViewById(R.id.layout_account).setOnClickListener(view -> startActivity(new Intent(this, AccountActivity.class)));
        // Each listener gets a number and this activity; which action a number picks is up to that
        // listener's class.
        findViewById(R.id.layout_language).setOnClickListener(new RecipeTipOrLanguageClickListener(1, this));
        findViewById(R.id.layout_feedback).setOnClickListener(new NavigationClickListener(1, this));
        findViewById(R.id.layout_about).setOnClickListener(new AboutClickListener(1, this));
        findViewById(R.id.layout_link).setOnClickListener(new MultiActionClickListener(2, this));
    }
}
