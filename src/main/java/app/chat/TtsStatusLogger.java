/*
 * Writes each speech callback to the debug log; ChatViewModel.speak passes a new instance of it to
 * SpeechEngine.
 */
package app.chat;

import logging.DebugLog;

import tts.SpeechCallback;

public final class TtsStatusLogger implements SpeechCallback {

    @Override
    public void onStart() {
        DebugLog.log("tts on start");
    }

    @Override
    public void onComplete() {
        DebugLog.log("tts on complete");
    }

    @Override
    public void onError() {
        DebugLog.log("tts on error");
    }
}
