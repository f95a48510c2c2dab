/*
 * Exposes the repository's allSessions flow as LiveData and holds selectedSession, which callers
 * set since nothing here assigns it.
 */
package app.chat;

import android.app.Application;

import app.history.HistoryRepository;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.ChatItem;

public final class HistoryViewModel extends androidx.lifecycle.AndroidViewModel {

    public ChatItem selectedSession;

    public final HistoryRepository historyRepository;

    public final LiveData<List<ChatItem>> recentHistory;

    public HistoryViewModel(Application application, HistoryRepository historyRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        this.historyRepository = historyRepository;
        // asLiveData collects the flow only while the LiveData has active observers and stops
        // after they have been gone for a timeout.
        this.recentHistory = FlowLiveDataConversions.asLiveData(historyRepository.allSessions);
    }
}
