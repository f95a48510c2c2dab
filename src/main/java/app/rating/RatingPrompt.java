package app.rating;

import app.prefs.AppPrefs;

/**
 * Asks for the app's rating at the next chance: the rate dialog shows on the next leave of a chat
 * (ChatBaseActivity.showRateOrExit shows it when the incremented try count is even), unless the user has rated.
 */
public final class RatingPrompt {
    public static void show() {
        int count = AppPrefs.getInstance().getInt("key_rate_try_count", 0);
        if (count % 2 == 0) {
            AppPrefs.getInstance().putInt(count + 1, "key_rate_try_count");
        }
    }
}
