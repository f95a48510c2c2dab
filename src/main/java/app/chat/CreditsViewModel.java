/*
 * Exposes the user's current credit count as LiveData, read from key_current_credits with
 * key_default_credits, and then 20, as fallbacks.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPrefs;
import prefs.AdPrefs;

public final class CreditsViewModel extends ViewModel {

    public final MutableLiveData<Integer> creditsLive;

    /**
     * Same object as creditsLive, so both names show the same value.
     */
    public final MutableLiveData<Integer> credits;

    public CreditsViewModel() {
        MutableLiveData<Integer> creditsData = new MutableLiveData<>();
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        // setValue is used here, so the view model has to be built on the main thread.
        creditsData.setValue(Integer.valueOf(AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)));
        this.creditsLive = creditsData;
        this.credits = creditsData;
    }

    public final void refreshCredits() {
        MutableLiveData<Integer> creditsData = this.creditsLive;
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        // postValue lets this run on any thread; observers get the new count later on the main
        // thread.
        creditsData.postValue(Integer.valueOf(AppPrefs.getInstance().getInt("key_current_credits", defaultCredits)));
    }
}
