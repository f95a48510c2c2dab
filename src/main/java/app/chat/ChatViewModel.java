package app.chat;

import android.app.Application;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.w0_2;

import app.billing.BillingManager;
import app.history.HistoryRepository;

import answers.AnswerState;
import chatmodel.ChatItem;
import chatmodel.ChatMessage;
import checks.Checks;
import collections.CollectionHelpers;
import common.Prefs;
import coroutines.CoroutineBuildersKt;
import httputil.Durations;
import logging.DebugLog;
import remote.AdPrefs;
import tts.SpeechEngine;

import com.ai.chat.gpt.aichat.main.ui.chat.bean.Conversation;
import com.google.android.gms.internal.ads.km0;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import http.ConfigStore;
import http.ContentType;

/**
 * Holds one chat session: the ask HTTP client, the live answer, loading and done state, and the
 * conversations answered so far.
 */
public final class ChatViewModel extends androidx.lifecycle.AndroidViewModel {

    public final HistoryRepository historyRepository;

    public final e0_2<List<ChatMessage>> conversationsLiveData;

    public ChatItem uiState;

    public final e0_2<ChatMessage> currentConversationLive;

    public final e0_2<AnswerState> answerLive;

    public final androidx.lifecycle.j_2 historyList;

    public final e0_2<Boolean> loadingLive;

    public final e0_2 loading;

    public final e0_2<Boolean> doneLive;

    public final e0_2 done;

    public final ConfigStore httpClient;

    public final ContentType jsonMediaType;

    public final ArrayList conversations;

    public final long createdTime;

    public Conversation currentConversation;

    public String question;

    public String prompt;

    public String errorText;

    public String apiHost;

    public String apiKey;

    public ChatViewModel(Application application, HistoryRepository historyRepository) {
        super(application);
        Checks.checkParameter(application, "application");
        Checks.checkParameter(historyRepository, "historyRepository");
        this.historyRepository = historyRepository;
        androidx.appcompat.widget.j_2.f(historyRepository.recentSessions);
        this.historyList = androidx.appcompat.widget.j_2.f(historyRepository.sessionSummaries);
        this.conversationsLiveData = new e0_2<>();
        this.currentConversationLive = new e0_2<>();
        this.answerLive = new e0_2<>();
        // loadingLive and loading are the same object, as are doneLive and done. Both start false.
        e0_2<Boolean> loadingData = new e0_2<>();
        loadingData.j(Boolean.FALSE);
        this.loadingLive = loadingData;
        this.loading = loadingData;
        e0_2<Boolean> doneData = new e0_2<>();
        doneData.j(Boolean.FALSE);
        this.doneLive = doneData;
        this.done = doneData;
        this.conversations = new ArrayList();
        this.createdTime = System.currentTimeMillis();
        this.currentConversation = new Conversation();
        this.question = "";
        this.prompt = "";
        this.errorText = "";
        this.apiHost = "";
        this.apiKey = "";
        ConfigStore.Builder builder = new ConfigStore.Builder();
        // All timeouts come from key_query_timeout in seconds, default 120. The call timeout is
        // stored in milliseconds, so 120 becomes 120000.
        builder.connectTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.readTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.writeTimeout(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        builder.callTimeoutMillis = Durations.toMillis(AdPrefs.getInstance().getInt("key_query_timeout", 120), TimeUnit.SECONDS);
        this.httpClient = new ConfigStore(builder);
        Pattern typePattern = ContentType.PATTERN;
        this.jsonMediaType = ContentType.Companion.parse("application/json; charset=utf-8");
    }

    public static final void speak(ChatViewModel chatViewModel, String text) {
        chatViewModel.getClass();
        // Speaks only when auto-read is on. Any failure is printed and swallowed, so it never
        // reaches the response callback.
        if (Prefs.getInstance().getBoolean("key_auto_read_result", false)) {
            try {
                SpeechEngine speechEngine = SpeechEngine.getInstance();
                String language = Locale.getDefault().getLanguage();
                DebugLog.log("device default lang = " + language);
                // The saved language tag wins; the device language, such as "en", is only the
                // fallback.
                String savedLanguage = Prefs.getInstance().getString("key_cur_language", language);
                Checks.checkExpression(savedLanguage, "getInstance().getString(\u2026ANGUAGE, defaultLanguage)");
                Locale forLanguageTag = Locale.forLanguageTag(savedLanguage);
                Checks.checkExpression(forLanguageTag, "forLanguageTag(language)");
                speechEngine.speak(text, forLanguageTag, new TtsStatusLogger());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveConversation(ChatViewModel chatViewModel, String text, int type, int status, boolean flag) {
        chatViewModel.getClass();
        // Runs the save in a coroutine. The false first argument differs from the failure path in
        // AskCallback, which passes true.
        CoroutineBuildersKt.launch(w0_2.k(chatViewModel), null, new SaveHistoryAction(false, chatViewModel, text, type, status, flag, null), 3);
    }

    public final List<Conversation> recentContext() {
        boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
        // Buyers get the last 3 conversations; free users get key_free_context, default 1.
        int contextSize = 3;
        if (!hasSavedPurchases) {
            contextSize = AdPrefs.getInstance().getInt("key_free_context", 1);
        }
        ArrayList allConversations = this.conversations;
        // Takes the last contextSize entries, so 5 stored with size 3 gives indices 2 to 4. A
        // shorter list is returned whole, and size 0 gives an empty list.
        List recent = CollectionHelpers.copyToList((Iterable) allConversations.subList(!allConversations.isEmpty() && allConversations.size() >= contextSize ? allConversations.size() - contextSize : 0, allConversations.size()));
        int index = 0;
        // Only the latest conversation keeps its answer
        for (Object item : recent) {
            int next = index + 1;
            if (index < 0) {
                km0.m();
                throw null;
            }
            Conversation conversation = (Conversation) item;
            if (index < recent.size() - 1) {
                conversation.setAnswer("");
            }
            index = next;
        }
        return recent;
    }
}
