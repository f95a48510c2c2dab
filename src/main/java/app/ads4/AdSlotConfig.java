/*
 * Holds one ad slot's display settings as public fields with preset defaults. placeId and the
 * adUnits list start null.
 */
package app.ads4;

import java.util.List;

public final class AdSlotConfig {
    public int index;
    public int enable;
    public int cacheMode;
    public int padding = 10;
    public int minHeight = 30;
    public String position = "top";
    public int gap = 30;
    public String backgroundColor = "#5c000000";
    public int style = 1;
    public int refreshSeconds = 5;
    public String placeId;
    public List<AdUnit> adUnits;
}
