package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import androidx.media3.common.Player
import com.mux.stats.sdk.core.model.CustomerData

/**
 * Stand-in for the Mux Data monitor of a media3 player (not served by the registry): it records
 * nothing and sends nothing.
 */
class MuxStatsSdkMedia3<P : Player>(
    val player: P,
    val envKey: String,
    val customerData: CustomerData
) {
    fun release() {}
}

fun <P : Player> P.monitorWithMuxData(
    context: Context,
    envKey: String,
    customerData: CustomerData,
    playerView: View? = null
): MuxStatsSdkMedia3<P> = MuxStatsSdkMedia3(this, envKey, customerData)
