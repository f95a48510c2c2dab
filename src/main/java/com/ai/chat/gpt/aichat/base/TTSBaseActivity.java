package com.ai.chat.gpt.aichat.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ai.chat.gpt.aichat.R;

import java.util.ArrayList;
import java.util.Locale;

import app.chat.TtsStatusLogger;
import app.prefs.AppPrefs;
import logging.DebugLog;
import tts.SpeechEngine;

/**
 * The base of the chat screens: reading text aloud (the app's one speech engine) and voice input
 * through Android's own speech recognizer, whose first result reaches onSpeechResult.
 */
public abstract class TTSBaseActivity extends BaseActivity {

    private final ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    ArrayList<String> texts = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (texts != null && !texts.isEmpty()) {
                        onSpeechResult(texts.get(0));
                    }
                }
            });

    public static boolean isSpeaking() {
        return SpeechEngine.getInstance().isSpeaking();
    }

    public static void stopSpeaking() {
        SpeechEngine.getInstance().stop();
    }

    /** Reads the text in the chosen language (key_cur_language), else the device's. */
    public static void speak(String text) {
        String language = AppPrefs.getInstance().getString("key_cur_language", Locale.getDefault().getLanguage());
        SpeechEngine.getInstance().speak(text, Locale.forLanguageTag(language), new TtsStatusLogger());
    }

    /** Starts voice input in the given language. */
    public void startVoiceInput(String language) {
        DebugLog.log("speech input lang = " + language);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        try {
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The recognized text of a voice input. */
    public void onSpeechResult(String text) {
    }
}
