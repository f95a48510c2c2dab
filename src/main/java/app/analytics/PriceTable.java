package app.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The price a plan was offered at when its buy button was tapped (the paywall's selected price, a number such as
 * "4.99"), read back when the purchase is reported; 0 for a plan not recorded.
 */
public final class PriceTable {
    private static final Map<String, String> prices = new ConcurrentHashMap<>();

    public static void recordPrice(String price, String productId) {
        prices.put(productId, price);
    }

    public static float getPrice(String productId) {
        try {
            return Float.parseFloat(prices.get(productId));
        } catch (Exception e) {
            return 0f;
        }
    }
}
