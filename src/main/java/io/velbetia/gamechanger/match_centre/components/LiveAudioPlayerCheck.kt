/*
 * Sends a local broadcast with the live-audio check action, limited to this app's package. Any
 * reply arrives elsewhere.
 */
package io.velbetia.gamechanger.match_centre.components

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal fun sendLiveAudioPlayerCheck(
    broadcastManager: LocalBroadcastManager,
    context: Context
) {
    val intent = Intent("LIVE_AUDIO_PLAYER_IS_LIVE_CHECK").apply {
        setPackage(context.packageName)
    }
    broadcastManager.sendBroadcast(intent)
}
