package io.velbetia.gamechanger.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.velbetia.gamechanger.utils.NetworkUtil

/**
 * Connectivity broadcast receiver: on each connectivity change it tells every registered listener
 * whether a network with internet capability is now available.
 */
class NetworkStateReceiver : BroadcastReceiver() {

    interface NetworkStateReceiverListener {
        fun networkAvailable()
        fun networkUnavailable()
    }

    private val listeners = LinkedHashSet<NetworkStateReceiverListener>()

    fun addListener(listener: NetworkStateReceiverListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkStateReceiverListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val available = NetworkUtil.isNetworkAvailable(context)
        for (listener in listeners.toList()) {
            if (available) listener.networkAvailable() else listener.networkUnavailable()
        }
    }
}
