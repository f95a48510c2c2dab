/*
 * Reads text aloud through one shared TextToSpeech that is built on the first speak() call. Until
 * the engine reports its init, only the newest text and locale are kept, and onInit() says that
 * text once init succeeds; a failed init drops the engine so the next speak() builds another.
 * Progress events go to the callback passed by the latest speak(). speak(), onInit(), stop() and
 * release() all lock the instance, so they do not interleave.
 */
package tts;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import core.AppContextHolder;

/**
 * Reads text aloud through the system TextToSpeech, one text at a time. The engine is created on
 * the first speak() and kept until release(); a text asked before it is ready waits for it.
 */
public final class SpeechEngine implements TextToSpeech.OnInitListener {
    private static SpeechEngine instance;

    /**
     * Null before the first speak(), after a failed init and after release(); ready is only set
     * true by a successful init of the engine held here.
     */
    private TextToSpeech textToSpeech;
    private boolean ready;
    private String pendingText;
    private Locale pendingLocale;
    private SpeechCallback callback;

    public static synchronized SpeechEngine getInstance() {
        if (instance == null) {
            instance = new SpeechEngine();
        }
        return instance;
    }

    public synchronized void speak(String text, Locale locale, SpeechCallback callback) {
        this.callback = callback;
        if (textToSpeech == null) {
            pendingText = text;
            pendingLocale = locale;
            textToSpeech = new TextToSpeech(AppContextHolder.getContext(), this);
        } else if (ready) {
            say(text, locale);
        } else {
            // The engine is still initializing, so this text replaces any earlier waiting one and
            // only the newest is said.
            pendingText = text;
            pendingLocale = locale;
        }
    }

    @Override
    public synchronized void onInit(int status) {
        // If release() cleared the engine before init reported, the result is ignored.
        if (textToSpeech == null) {
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            // Forgetting the failed engine makes the next speak() build a new one.
            textToSpeech = null;
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ready = true;
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Read once into a local, since speak() on another thread may replace the field
                // between the null check and the call.
                SpeechCallback current = callback;
                if (current != null) {
                    current.onStart();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                SpeechCallback current = callback;
                if (current != null) {
                    current.onComplete();
                }
            }

            @Override
            public void onError(String utteranceId) {
                SpeechCallback current = callback;
                if (current != null) {
                    current.onError();
                }
            }
        });
        if (pendingText != null) {
            say(pendingText, pendingLocale);
            pendingText = null;
        }
    }

    private void say(String text, Locale locale) {
        textToSpeech.setLanguage(locale);
        // QUEUE_FLUSH drops whatever is playing or queued, so only the newest text is heard; the
        // current time in millis serves as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.currentTimeMillis()));
    }

    public synchronized boolean isSpeaking() {
        return textToSpeech != null && ready && textToSpeech.isSpeaking();
    }

    public synchronized void stop() {
        if (textToSpeech != null && ready) {
            textToSpeech.stop();
        }
    }

    /** Stops and frees the engine; the next speak() creates a new one. */
    public synchronized void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
        pendingText = null;
    }
}
