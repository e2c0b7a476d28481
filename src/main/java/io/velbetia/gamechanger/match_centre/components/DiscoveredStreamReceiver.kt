/*
 * Receives broadcasts and copies a stream object and a playing flag from each intent into two
 * Compose states that the UI reads.
 */
package io.velbetia.gamechanger.match_centre.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import io.velbetia.gamechanger.videos2.models.Videos2Data

internal class DiscoveredStreamReceiver(
    private val discoveredAudioStream: MutableState<Videos2Data?>,
    private val discoveredIsPlaying: MutableState<Boolean>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A missing extra, or one of another type, yields null and clears the stored stream. A
        // null intent also sets playing to false.
        val stream = intent?.getSerializableExtra("STREAM_DATA") as? Videos2Data
        discoveredAudioStream.value = stream
        discoveredIsPlaying.value = intent?.getBooleanExtra("STREAM_IS_PLAYING", false) ?: false
    }
}
