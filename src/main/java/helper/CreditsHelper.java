package helper;

import app.prefs.AppPrefs;
import prefs.AdPrefs;

/** The user's message credits: the stored count, else the config's default (20 without one). */
public final class CreditsHelper {
    private CreditsHelper() {
    }

    public static int currentCredits() {
        int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
        return AppPrefs.getInstance().getInt("key_current_credits", defaultCredits);
    }
}
