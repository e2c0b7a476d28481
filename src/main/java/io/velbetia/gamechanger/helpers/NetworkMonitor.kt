/*
 * Reports internet connectivity to the listener while the owner is started. onStart registers a
 * callback for internet-capable networks, and onStop removes it and forgets every tracked network.
 * The callback keeps a set of networks seen as available. It announces availability on each
 * onAvailable and unavailability only when the set empties. The callback fires only for networks
 * that exist, so onStart also checks the active network once and reports unavailable right away
 * when there is none.
 */
package io.velbetia.gamechanger.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkMonitor(
    context: Context,
    private val listener: NetworkStateReceiver.NetworkStateReceiverListener  // Reuse interface
) : DefaultLifecycleObserver {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Cleared in onStop, so each onStart begins empty and is refilled as the new registration
     * reports networks that are already up.
     */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            availableNetworks.add(network)
            // Fires for every network that comes up, so the listener can receive networkAvailable
            // several times in a row.
            listener.networkAvailable()
        }

        // Fires for each lost network, so unavailable is reported only once no tracked network
        // remains.
        override fun onLost(network: Network) {
            availableNetworks.remove(network)
            if (availableNetworks.isEmpty()) {
                listener.networkUnavailable()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
        // With two networks up, this check passes and only onAvailable calls follow; with none,
        // this is the only unavailable report until a network comes and goes.
        if (!isNetworkAvailable()) {
            listener.networkUnavailable()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        availableNetworks.clear()
    }

    private fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
}
