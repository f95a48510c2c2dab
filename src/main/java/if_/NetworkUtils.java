/*
 * Reports whether an HTTP proxy is set in JVM system properties, requiring both a non-empty host
 * and a port.
 */
package if_;

import android.text.TextUtils;

public final class NetworkUtils {
    public static boolean isProxyEnabled() {
        try {
            String host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, meaning no proxy. A non-numeric port throws, and the
            // catch falls through to false.
            int port = Integer.parseInt(portStr != null ? portStr : "-1");
            return !TextUtils.isEmpty(host) && port != -1;
        } catch (Throwable ignored) {
        }
        return false;
    }
}
