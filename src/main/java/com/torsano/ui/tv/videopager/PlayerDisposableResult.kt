/*
 * Cleanup run when a page's player effect is disposed: the player is released first, then the
 * controller's job is cancelled and cleared.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl

internal class PlayerDisposableResult(
    val playerController: PlayerController,
    val clip: ClipModel,
    val exoPlayer: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        val controller = playerController as PlayerControllerImpl
        exoPlayer.release()
        controller.job?.cancel()
        // After cancel, the reference is set to null, so the controller holds no reference to the
        // cancelled job.
        controller.job = null
    }
}
