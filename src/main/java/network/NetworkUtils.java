/*
 * Classifies the active network by its transport for reports, returning "none", "wifi", "mobile",
 * "ethernet" or "other".
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import core.AppContextHolder;

/** The kind of the active network, for the reports. */
public final class NetworkUtils {
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A null capability set, as when there is no usable active network, gives "none".
        if (capabilities == null) {
            return "none";
        }
        // The checks run in order, so a network with both Wi-Fi and cellular transports reports
        // "wifi".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
