/*
 * Holds ad and session settings as public mutable fields. Most have preset defaults, such as ten
 * for maxAdClicks and ninety for queryTimeout, while subList, contentAds and slots start null.
 */
package app.ads4;

import java.util.List;

public final class AdConfig {
    public List<String> subList;
    public int maxAdClicks = 10;
    public int adsInterval = 2;
    public int defaultCredits = 10;
    public int rewardCredits = 3;
    public int freeContext = 2;
    public int adsStartSession = 2;
    public int subPromote = 0;
    public String subDefault = "";
    public int queryTimeout = 90;
    public int minVersion = 110;
    public int suggestVersion = 110;
    public String contentAds;
    public List<AdSlotConfig> slots;
}
