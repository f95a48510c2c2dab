package tts;

/** Told how one read-aloud goes. */
public interface SpeechCallback {
    void onStart();

    void onComplete();

    void onError();
}
