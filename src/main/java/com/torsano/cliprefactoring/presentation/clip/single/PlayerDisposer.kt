/*
 * Cleanup for a player effect: unregisters the headset receiver, releases the ExoPlayer and
 * cancels and clears the controller's playback job.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.HeadsetReceiverRegistrar
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl

class PlayerDisposer(
    private val receiver: HeadsetReceiverRegistrar,
    private val controller: PlayerController,
    private val clip: ClipModel,
    private val player: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets the player release still run.
        try {
            receiver.context.unregisterReceiver(receiver.receiver)
            receiver.isRegistered = false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Requires a PlayerControllerImpl; any other controller type throws here before the player
        // is released.
        val controllerImpl = controller as PlayerControllerImpl
        player.release()
        controllerImpl.playbackJob?.cancel()
        controllerImpl.playbackJob = null
    }
}
