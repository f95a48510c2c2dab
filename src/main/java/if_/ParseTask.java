package if_;

import android.text.TextUtils;

import bf.ResultCallback;

import ef.ConfigEntry;
import ef.ParseResult;

import gf.ParseStepA;
import gf.ParseStepB;
import gf.ParseStepC;
import gf.ParseStepD;
import gf.ParseStepF;
import gf.ParseStepI;
import gf.ParseStepN;
import gf.ParseStepO;
import gf.UrlUtils;

import lf.ConfigStore;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Parse action.
 */
public final class ParseTask implements Runnable {

    /**
     * Numeric type code as a string, such as "2" or "50"; it selects both the config entry and the
     * parser.
     */
    public final String eventType;

    /**
     * Callback for parsing result.
     */
    public final ParseCallback callback;

    /**
     * Configuration container.
     */
    public final ConfigStore store;

    public final String appKey;

    public final String sdkVersion;

    public ParseTask(ResultCallback callback1, ConfigStore configStore, String eventType1,
                     String appKey1,
                     String sdkVersion1) {
        store = configStore;
        callback = callback1;
        eventType = eventType1;
        appKey = appKey1;
        sdkVersion = sdkVersion1;
    }

    /**
     * Invokes the callback, if any, exactly once per run. It gets null when configs are absent,
     * the entry is missing or empty, the JSON is malformed, the type is unknown or a parser
     * throws.
     */
    @Override
    public final void run() {
        ParseTask parseTask = this;
        String eventType1 = parseTask.eventType;
        ParseCallback callback1 = parseTask.callback;
        ParseResult result = null;
        try {
            ConcurrentHashMap<String, ConfigEntry> configs = parseTask.store.configs;
            if (configs == null) {
                if (callback1 != null) {
                    ((ResultCallback) callback1).onResult(null);
                }
                return;
            }

            // Type "33" reads the config stored under "2" and is parsed the same way.
            ConfigEntry configEntry = configs.get(TextUtils.equals(eventType1, "33") ? "2" : eventType1);
            // A missing entry counts as empty config, so the callback gets null.
            String configJson = configEntry != null ? configEntry.configJson : "";
            if (TextUtils.isEmpty(configJson)) {
                if (callback1 != null) {
                    ((ResultCallback) callback1).onResult(null);
                }
                return;
            }

            // Malformed JSON throws here; the catch below leaves result null.
            JSONObject json = new JSONObject(configJson);

            switch(eventType1) {
                case "2":
                case "33":
                    result = ParseStepA.create(json, configEntry, parseTask.appKey,
                                    parseTask.sdkVersion);
                    break;
                case "5":
                    // bwt and bswt default to 10000 and 2000 when the JSON omits them.
                    result = ParseStepB.create(UrlUtils.buildUrl(json.optString("in_na"),
                            parseTask.appKey), "",
                            json.optString("tobj_k"),
                            json.optLong("bwt", 10000L),
                            json.optLong("bswt", 2000L), json,
                            json.optString("bu_k"), configEntry.extras,
                            parseTask.sdkVersion);
                    break;
                case "6":
                    result = ParseStepF.create(json, configEntry, parseTask.appKey,
                                    parseTask.sdkVersion);
                    break;
                case "8":
                    result = ParseStepC.create(UrlUtils.buildUrl(json.optString("in_na"),
                            parseTask.appKey), "",
                            json.optString("pre"), json, configEntry.extras);
                    break;
                case "15":
                    result = ParseStepO.create(UrlUtils.buildUrl(json.optString("in_na"),
                            parseTask.appKey), "",
                            json.optString("pre"),
                            json.optString("mena"),
                            json.optString("agu"), json,
                            configEntry.extras);
                    break;
                case "28":
                    result = ParseStepD.create(UrlUtils.buildUrl(json.optString("in_na"),
                            parseTask.appKey), "",
                            json.optString("pre"),
                            json.optString("mena"),
                            configEntry.extras, json);
                    break;
                case "29":
                    result = ParseStepN.create(json, configEntry, parseTask.appKey);
                    break;
                case "50":
                    result = ParseStepI.create(UrlUtils.buildUrl(json.optString("in_na"),
                            parseTask.appKey), "",
                            json.optString("pre"),
                            json.optString("mena"),
                            json.optString("agu"), json,
                            configEntry.extras);
                    break;
                // Unlisted types leave result null.
                default:
                    /* Parse nothing. */
                    break;
            }
        } catch (Throwable ignored) {
        }

        // Reached after a caught throwable too, so the callback still fires, with null.
        if (callback1 != null) {
            ((ResultCallback) callback1).onResult(result);
        }
    }
}
