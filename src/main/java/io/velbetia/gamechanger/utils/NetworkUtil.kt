/*
 * Tells whether the device's current network claims internet access, judged from that network's
 * capabilities.
 */
package io.velbetia.gamechanger.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {

    /**
     * True when the active network reports the INTERNET capability, the same check NetworkMonitor
     * makes.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Each lookup that can come back null (the service, the active network, its capabilities)
        // ends the check with false.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
