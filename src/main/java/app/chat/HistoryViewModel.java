package app.chat;

import android.app.Application;

import app.history.HistoryRepository;

import checks.Checks;

import chatmodel.ChatItem;

public final class HistoryViewModel extends androidx.lifecycle.AndroidViewModel {

    public ChatItem uiState;

    public final HistoryRepository historyRepository;

    public final androidx.lifecycle.j_2 recentHistory;

    public HistoryViewModel(Application application, HistoryRepository historyRepository) {
        super(application);
        Checks.checkParameter(application, "application");
        Checks.checkParameter(historyRepository, "historyRepository");
        this.historyRepository = historyRepository;
        // Derived once from the repository's allSessions, after both arguments have passed their
        // null checks.
        this.recentHistory = androidx.appcompat.widget.j_2.f(historyRepository.allSessions);
    }
}
