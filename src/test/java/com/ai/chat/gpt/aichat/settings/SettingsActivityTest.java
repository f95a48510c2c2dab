/*
 * One test drives SettingsActivity. Each row click is read back with getNextStartedActivity.
 * AboutActivity and LanguageActivity are then built from the captured intents, so they get the
 * same extras. The about screen's version text is checked. In the language list, the row whose
 * code is "pt" is tapped, after which the stored key_cur_language and AppCompatDelegate's
 * application locales must both be "pt".
 */
package com.ai.chat.gpt.aichat.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.settings.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

/** The settings rows open the language list and the about screen; a language chosen from settings is saved and applied. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void rowsOpenLanguageAndAboutAndALanguageIsSavedAndApplied() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_language).performClick();
        Intent language = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("action_from_settings", language.getStringExtra("key_action_from"));
        settings.findViewById(R.id.layout_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Version 1.6.2", ((TextView) aboutActivity.findViewById(R.id.tv_version)).getText().toString());

        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        // The row is found by its code, not by a fixed position, so the order of the list does not
        // matter. If no row has "pt", the loop runs past the end and get throws.
        int pt = 0;
        while (!languages.adapter.getData().get(pt).getCode().equals("pt")) {
            pt++;
        }
        languages.binding.recyclerView.measure(0, 0);
        // The 4000-pixel-tall layout lets enough rows be laid out for the "pt" row to get a view
        // holder; otherwise the lookup returns null and the click throws.
        languages.binding.recyclerView.layout(0, 0, 1080, 4000);
        languages.binding.recyclerView.findViewHolderForAdapterPosition(pt).itemView.performClick();
        // Runs the work the click posted to the main looper before the saved language is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pt", AppPrefs.getInstance().getString("key_cur_language", null));
        assertEquals("pt", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
