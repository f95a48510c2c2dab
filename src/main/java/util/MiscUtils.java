package util;

import prefs.AdPrefs;

/** The ads click guard's counter. */
public final class MiscUtils {
    /** Clicks counted on the ads of one network (key_cur_click_count_<platform>), 0 before any. */
    public static int getClickCount(String platform) {
        return AdPrefs.getInstance().getInt("key_cur_click_count_".concat(platform), 0);
    }
}
