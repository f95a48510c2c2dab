package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Device checks for the reports. */
class DeviceCheck {
    companion object {
        /** The cached root check: 1 rooted, 0 not rooted, anything else not checked yet. */
        @JvmField
        var rootState = -1

        /** Whether the active network goes through a VPN. */
        fun isVpnConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
    }
}
