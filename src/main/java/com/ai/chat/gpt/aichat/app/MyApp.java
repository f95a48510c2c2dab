package com.ai.chat.gpt.aichat.app;

import android.app.Application;

import androidx.room.Room;

import com.ai.chat.gpt.aichat.data.db.AppDatabase;

import app.billing.BillingManager;
import app.history.HistoryRepository;
import core.AppContextHolder;

/** The application: holds the app context for the helpers, and the chat history. */
public class MyApp extends Application {
    /** Set once the app's SDKs are ready. */
    public static boolean initialized;

    /** The chat history, over the one database of the app. */
    public HistoryRepository repository;

    /** Told when the app's start-up work is done. */
    public interface Callback {
        void onComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.set(this);
        BillingManager.getInstance().startBillingClient();
        AppDatabase database = Room.databaseBuilder(this, AppDatabase.class, "chat_history.db").build();
        repository = new HistoryRepository(database.sessionDao(), database.msgDao());
    }

    public HistoryRepository getRepository() {
        return repository;
    }
}
