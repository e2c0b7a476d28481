package com.torsano.ui.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

/**
 * The receiver that a clip page registers in [context] for headset plugs and audio becoming
 * noisy: when the headphones are unplugged, it calls [onHeadsetUnplugged] with
 * [ClipAnimationState.HEADPHONES_UNPLUGGED].
 */
class HeadsetReceiverRegistrar(
    val context: Context,
    private val onHeadsetUnplugged: (ClipAnimationState) -> Unit,
) {
    var isRegistered = false

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The last headset plug is sticky and comes again at registration; it is no unplugging.
            if (isInitialStickyBroadcast) return
            val unplugged = when (intent.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> true
                AudioManager.ACTION_HEADSET_PLUG -> intent.getIntExtra("state", 0) == 0
                else -> false
            }
            if (unplugged) onHeadsetUnplugged(ClipAnimationState.HEADPHONES_UNPLUGGED)
        }
    }

    /** [receiver], by the name the page registers it under. */
    val broadcastReceiver: BroadcastReceiver
        get() = receiver
}
