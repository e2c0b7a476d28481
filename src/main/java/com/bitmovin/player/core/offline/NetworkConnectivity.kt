/*
 * Reports whether the device has a network with internet access, using the active network's
 * capabilities from Android M on and the older active-network info below that.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil

internal class NetworkConnectivity(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isNetworkAvailable(): Boolean =
        if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.M) {
            // A missing active network or missing capabilities gives false through the == true
            // comparison.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) == true
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
}
