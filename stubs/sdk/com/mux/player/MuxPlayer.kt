package com.mux.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.mux.stats.sdk.core.model.CustomerData

/**
 * Stand-in for the Mux player (not served by the registry): a plain ExoPlayer. Monitoring data and
 * logcat switches are kept but send nothing.
 */
class MuxPlayer private constructor(
    private val exoPlayer: ExoPlayer,
    val monitoringData: CustomerData?
) : ExoPlayer by exoPlayer {

    class Builder(private val context: Context) {
        private var logcat = false
        private var monitoringData: CustomerData? = null
        private val exoBuilder = ExoPlayer.Builder(context)

        fun enableLogcat(enabled: Boolean): Builder = apply { logcat = enabled }

        fun applyExoConfig(block: ExoPlayer.Builder.() -> Unit): Builder = apply { exoBuilder.block() }

        fun addMonitoringData(data: CustomerData): Builder = apply { monitoringData = data }

        fun build(): MuxPlayer = MuxPlayer(exoBuilder.build(), monitoringData)
    }
}
