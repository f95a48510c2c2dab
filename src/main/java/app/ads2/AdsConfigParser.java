package app.ads2;

import com.google.android.gms.internal.ads.e22;
import com.google.android.gms.internal.ads.g22;
import com.google.android.gms.internal.ads.v22;
import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.t6_2;

import ads.ContentAd;
import ads.ContentAdsConfig;

import app.measurement.ConfigDefaults;
import app.measurement.ConfigProvider;

import fonts.FontLoader;
import fonts.FontProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kt.NoBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONObject;

import random.Randoms;

import ranges.IntSpan;

import sorting.SortMode;

import support.Checks;

public final class AdsConfigParser implements ConfigProvider {
    public static int retryCount;

    public static volatile FontProvider primaryFont;
    public static volatile FontLoader secondaryFont;

    public static final AdsConfigParser INSTANCE = new AdsConfigParser();

    /**
     * Maps SortMode ordinals 0, 1 and 2 to 3, 1 and 2. Any other ordinal throws
     * NoBranchMatchedException.
     */
    public static final int toSortOrder(SortMode mode) {
        int ordinal = mode.ordinal();
        int i;
        if (ordinal != 0) {
            i = 1;
            if (ordinal != 1) {
                i = 2;
                if (ordinal != 2) {
                    throw new NoBranchMatchedException();
                }
            }
        } else {
            i = 3;
        }
        return i;
    }

    /**
     * The count never drops below zero.
     */
    public static void decrementRetryCount() {
        int i = retryCount;
        if (i > 0) {
            retryCount = i - 1;
        }
    }

    /**
     * Returns an int uniformly from the inclusive range first..last. When last is
     * Integer.MAX_VALUE, last + 1 would overflow, so the range is shifted down by one. For
     * example, 5..MAX becomes nextInt(4, MAX) + 1. A range spanning all ints uses plain nextInt().
     */
    public static final int nextIntInRange(Randoms.Shared random, IntSpan range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int i2 = range.last;
        if (i2 < Integer.MAX_VALUE) {
            return random.nextInt(range.first, i2 + 1);
        }
        int i3 = range.first;
        if (i3 <= Integer.MIN_VALUE) {
            return random.nextInt();
        }
        return random.nextInt(i3 - 1, i2) + 1;
    }

    public static ContentAdsConfig parseAdsConfig(String str) {
        ContentAdsConfig contentAdsConfig = new ContentAdsConfig();
        // Invalid JSON is swallowed and returns the config as far as it was filled. A missing
        // ads_list gives an empty list, and a missing app_status gives 0.
        try {
            JSONObject jSONObject = new JSONObject(str);
            contentAdsConfig.appStatus = jSONObject.optInt("app_status");
            ArrayList arrayList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray("ads_list");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                    // A non-object entry gives null here. parseAdItem catches the resulting
                    // exception and adds a blank ContentAd rather than skipping the entry.
                    arrayList.add(parseAdItem(optJSONArray.optJSONObject(i3)));
                }
            }
            contentAdsConfig.adsList = arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentAdsConfig;
    }

    public static ContentAd parseAdItem(JSONObject jSONObject) {
        ContentAd contentAd = new ContentAd();
        try {
            // optString yields "" for any missing key.
            contentAd.title = jSONObject.optString("title");
            contentAd.description = jSONObject.optString("desc");
            contentAd.icon = jSONObject.optString("icon");
            contentAd.bigImage = jSONObject.optString("big_image");
            contentAd.packageName = jSONObject.optString("package_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentAd;
    }

    public static final Class loadClassOrNull(ClassLoader classLoader, String str) {
        Checks.notNullParameter(classLoader, "<this>");
        Checks.notNullParameter(str, "fqName");
        try {
            // The class is loaded without running its static initializers. A class that is not
            // found gives null.
            return Class.forName(str, false, classLoader);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    // Escapes quotes, backslashes and control bytes; other non-printable bytes become 3-digit octal escapes
    public static String escapeBytes(t6_2 bytes) {
        StringBuilder sb = new StringBuilder(bytes.g());
        for (int i = 0; i < bytes.g(); i++) {
            byte c = bytes.c(i);
            // 34, 39 and 92 are ASCII double quote, single quote and backslash.
            if (c == 34) {
                sb.append("\\\"");
            } else if (c == 39) {
                sb.append("\\'");
            } else if (c != 92) {
                switch (c) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (c < 32 || c > 126) {
                            sb.append('\\');
                            // Bytes are signed, so the masks bring them into 0..255. For example,
                            // -1 (0xFF) gives digits 3, 7, 7, which is "\377".
                            sb.append((char) (((c >>> 6) & 3) + 48));
                            sb.append((char) (((c >>> 3) & 7) + 48));
                            sb.append((char) ((c & 7) + 48));
                            break;
                        } else {
                            sb.append((char) c);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Null-safe equality: two nulls are equal, and only a null first argument returns false.
     */
    public static boolean objectsEqual(Object first, Object second) {
        boolean z = true;
        if (first != second) {
            if (first != null) {
                if (!first.equals(second)) {
                    return false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    public static Executor wrapExecutor(Executor executor, g22 g22Var) {
        // e22.INSTANCE is returned as is. Any other executor is wrapped in a v22 with g22Var.
        return executor == e22.INSTANCE ? executor : new v22(executor, g22Var);
    }

    @Override
    public Object getConfigValue() {
        List defaults = ConfigDefaults.defaults;
        return (int) la_2.t.a0_4().x();
    }
}
