/*
 * Hosts the home and tasks tabs in main_container and opens the settings from btn_settings. Each
 * tab selection builds a new fragment and replaces the current one, so a tab keeps no state across
 * switches.
 */
package com.ai.chat.gpt.aichat.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog2.UpdateDialog;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.base.BaseActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment;
import com.ai.chat.gpt.aichat.main.ui.task.TaskFragment;
import com.ai.chat.gpt.aichat.settings.SettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The main screen: the home tab (ChatFragment), the tasks tab (TaskFragment) and a way to the settings. */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        BottomNavigationView navigation = findViewById(R.id.main_navigation);
        navigation.setOnItemSelectedListener(item -> {
            // Any item other than nav_tasks falls back to ChatFragment.
            show(item.getItemId() == R.id.nav_tasks ? new TaskFragment() : new ChatFragment());
            return true;
        });
        // On recreation the fragment manager restores the shown fragment, so the first fragment
        // and the update check run only on a fresh start.
        if (savedInstanceState == null) {
            show(new ChatFragment());
            UpdateDialog.showIfNeeded(this);
        }
    }

    private void show(Fragment fragment) {
        // commit() is asynchronous, so the replace takes effect on a later main-thread pass, not
        // before show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
