/*
 * Stand-in for the Tenjin attribution SDK (com.tenjin:android-sdk), which is not served here: only the
 * members the app calls. With no attribution server on this machine every install is organic: the
 * attribution info answered is empty. It keeps the transactions it is given, in order, instead of sending them.
 */
package com.tenjin.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;
    public final String apiKey;
    public AppStoreType appStore;
    public boolean connected;
    public final List<String> transactions = new ArrayList<>();

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null || !instance.apiKey.equals(apiKey)) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        connected = true;
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new HashMap<>()));
    }

    public synchronized void transaction(String productId, String currencyCode, int quantity, double unitPrice,
                                         String purchaseData, String dataSignature) {
        transactions.add(productId + " " + quantity + " x " + unitPrice + " " + currencyCode);
    }
}
