/*
 * Shows activity_about with the app's version line, and hands the back button to
 * HelpLinkClickListener with code 3.
 */
package com.ai.chat.gpt.aichat.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.base.BaseActivity;

import app.click.HelpLinkClickListener;
import util.AppVersion;

/** The app's name and version. */
public final class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.btn_back).setOnClickListener(new HelpLinkClickListener(3, this));
        TextView version = findViewById(R.id.tv_version);
        // The version name is passed as the format argument of the about_version string.
        version.setText(getString(R.string.about_version, AppVersion.getVersionName()));
    }
}
