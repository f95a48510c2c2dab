package app.ads4;

import java.util.List;

/**
 * Top-level ad settings; slots lists the per-slot configs, and unset fields keep these defaults.
 */
public final class AdConfig {
    public List<String> tags;
    public int retries = 10;
    public int concurrency = 2;
    public int timeoutSeconds = 10;
    public int maxSlots = 3;
    public int cacheSize = 2;
    public int preloadCount = 2;
    public int mode = 0;
    public String defaultValue = "";
    public int minIntervalSeconds = 90;
    public int maxWidth = 110;
    public int maxHeight = 110;
    public String name;
    public List<AdSlotConfig> slots;
}
