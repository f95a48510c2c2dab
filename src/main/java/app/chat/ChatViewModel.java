/*
 * Holds the chat screen's state: LiveData for messages, the current answer, loading and
 * completion, plus the list of past conversations that recentContext turns into request context.
 * It builds one OkHttpClient whose four timeouts all come from key_query_timeout. It keeps key and
 * iv, which AskCallback reads to decrypt replies, and errorText, which the failure paths save as
 * history. Saving, parser setup and session loading each run as a coroutine in viewModelScope, so
 * they are cancelled when the view model is cleared. speak reads an answer aloud only when
 * key_auto_read_result is on.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.billing.BillingManager;
import app.history.HistoryRepository;

import answers.AnswerState;
import app.prefs.AppPrefs;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.DebugLog;
import model.ChatItem;
import model.ChatMessage;
import model.SessionDetail;
import prefs.AdPrefs;
import tts.SpeechEngine;

import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class ChatViewModel extends androidx.lifecycle.AndroidViewModel {

    public final HistoryRepository historyRepository;

    public final MutableLiveData<List<ChatMessage>> messages;

    public ChatItem currentSession;

    public final MutableLiveData<ChatMessage> currentMessage;

    public final MutableLiveData<AnswerState> answerLive;

    public final LiveData<List<SessionDetail>> sessionDetails;

    public final MutableLiveData<Boolean> loadingLive;

    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<Boolean> doneLive;

    public final MutableLiveData<Boolean> done;

    public final OkHttpClient httpClient;

    public final MediaType jsonMediaType;

    /**
     * Conversations that got a successful answer are appended here; recentContext takes its tail.
     */
    public final ArrayList conversations;

    public final long createdTime;

    /**
     * Gets the answer on success and is then added to conversations as the same object, not a
     * copy.
     */
    public Conversation currentConversation;

    public String question;

    public String greeting;

    public String errorText;

    /**
     * Key and IV for replies; both start empty and AskCallback reads them at reply time.
     */
    public String key;

    public String iv;

    public ChatViewModel(Application application, HistoryRepository historyRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        this.historyRepository = historyRepository;
        FlowLiveDataConversions.asLiveData(historyRepository.recentSessions);
        this.sessionDetails = FlowLiveDataConversions.asLiveData(historyRepository.sessionDetails);
        this.messages = new MutableLiveData<>();
        this.currentMessage = new MutableLiveData<>();
        this.answerLive = new MutableLiveData<>();
        // One object backs both loadingLive and loading, so a post to either reaches observers of
        // both; doneLive and done share one object the same way.
        MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
        loadingData.setValue(Boolean.FALSE);
        this.loadingLive = loadingData;
        this.loading = loadingData;
        MutableLiveData<Boolean> doneData = new MutableLiveData<>();
        doneData.setValue(Boolean.FALSE);
        this.doneLive = doneData;
        this.done = doneData;
        this.conversations = new ArrayList();
        this.createdTime = System.currentTimeMillis();
        this.currentConversation = new Conversation();
        this.question = "";
        this.greeting = "";
        this.errorText = "";
        this.key = "";
        this.iv = "";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read, write and whole-call timeouts share one setting, read once for each; with
        // nothing stored each is 120 seconds.
        builder.connectTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.readTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.writeTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.callTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        this.httpClient = builder.build();
        this.jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
    }

    public static final void speak(ChatViewModel chatViewModel, String text) {
        // Calling getClass on a null view model throws NullPointerException at once.
        chatViewModel.getClass();
        if (AppPrefs.getInstance().getBoolean("key_auto_read_result", false)) {
            try {
                SpeechEngine speechEngine = SpeechEngine.getInstance();
                String language = Locale.getDefault().getLanguage();
                DebugLog.log("device default lang = " + language);
                // The saved language wins; the device language, e.g. en, is only the fallback
                // before the tag becomes a Locale.
                String savedLanguage = AppPrefs.getInstance().getString("key_cur_language", language);
                Intrinsics.checkNotNullExpressionValue(savedLanguage, "getInstance().getString(\u2026ANGUAGE, defaultLanguage)");
                Locale forLanguageTag = Locale.forLanguageTag(savedLanguage);
                Intrinsics.checkNotNullExpressionValue(forLanguageTag, "forLanguageTag(language)");
                speechEngine.speak(text, forLanguageTag, new TtsStatusLogger());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveConversation(ChatViewModel chatViewModel, String text, int type, int status, boolean refreshPending) {
        chatViewModel.getClass();
        // Runs in viewModelScope, so a save still in progress is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveHistoryAction(false, chatViewModel, text, type, status, refreshPending).run(continuation));
    }

    /** Saves a message of this chat, as saveConversation(this, ...) does. */
    public final void saveConversation(String text, int type, int status, boolean refreshPending) {
        saveConversation(this, text, type, status, refreshPending);
    }

    /** Loads the key and IV of the server's replies. */
    public final void initParser() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitParserCoroutineKt.InitParserCoroutine(this, continuation));
    }

    /** Reopens a stored session: its messages, and its questions as the context. */
    public final void loadSessionById(Long sessionId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadSessionByIdCoroutineKt.LoadSessionByIdCoroutine(this, sessionId, continuation));
    }

    /**
     * Returns at most contextSize of the newest conversations, oldest first: 3 with a saved
     * purchase, otherwise key_free_context, which defaults to 1.
     */
    public final List<Conversation> recentContext() {
        boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
        int contextSize = 3;
        if (!hasSavedPurchases) {
            contextSize = AdPrefs.getInstance().getInt("key_free_context", 1);
        }
        ArrayList allConversations = this.conversations;
        // With 5 stored and a size of 3 the start is 2, giving items 2 to 4; with only 2 stored
        // the start is 0 and all are kept; a size of 0 gives an empty list.
        List recent = CollectionsKt.toList(allConversations.subList(!allConversations.isEmpty() && allConversations.size() >= contextSize ? allConversations.size() - contextSize : 0, allConversations.size()));
        int index = 0;
        // Only the latest conversation keeps its answer
        for (Object item : recent) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Conversation conversation = (Conversation) item;
            // toList copies only the list, so these are the same objects held in conversations and
            // their answers stay cleared there too.
            if (index < recent.size() - 1) {
                conversation.setAnswer("");
            }
            index = next;
        }
        return recent;
    }
}
