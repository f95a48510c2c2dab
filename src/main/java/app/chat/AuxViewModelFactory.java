/*
 * Creates ChatTaskViewModel instances for ViewModelProvider, handing each the application and the
 * shared history repository; any other requested class is refused.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.history.HistoryRepository;

import com.ai.chat.gpt.aichat.app.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class AuxViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public final HistoryRepository historyRepository;

    /**
     * Only the repository is null-checked; myApp is stored as the Application just as given.
     */
    public AuxViewModelFactory(MyApp myApp, HistoryRepository historyRepository) {
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        this.application = myApp;
        this.historyRepository = historyRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matches when modelClass is ChatTaskViewModel or one of its supertypes; the new instance
        // is then cast to T unchecked.
        if (modelClass.isAssignableFrom(ChatTaskViewModel.class)) {
            return (T) new ChatTaskViewModel(this.application, this.historyRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
