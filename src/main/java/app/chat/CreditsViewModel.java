package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import common.Prefs;
import remote.AdPrefs;

public final class CreditsViewModel extends ViewModel {

    public final e0_2<Integer> creditsLive;

    public final e0_2 credits;

    /**
     * Starts at the stored credit count, or the remote default of 20 when none is stored. credits
     * and creditsLive are one object.
     */
    public CreditsViewModel() {
        e0_2<Integer> creditsData = new e0_2<>();
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        creditsData.j(Integer.valueOf(Prefs.getInstance().getInt("key_current_credits", defaultCredits)));
        this.creditsLive = creditsData;
        this.credits = creditsData;
    }

    /**
     * Re-reads the stored count, for example after an answer has spent a credit.
     */
    public final void refreshCredits() {
        e0_2<Integer> creditsData = this.creditsLive;
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        creditsData.k(Integer.valueOf(Prefs.getInstance().getInt("key_current_credits", defaultCredits)));
    }
}
