package com.torsano.ui.player

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The retry of a clip whose playback failed, launched in [playerController]: after a pause, loads
 * [clipUrl] into [player] again and plays it.
 */
class ClipPlaybackJob(
    private val playerController: PlayerControllerImpl,
    private val player: ExoPlayer,
    private val clipUrl: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(RETRY_DELAY_MS)
        if (!player.isReleased) {
            playerController.loadMedia(player, clipUrl, false)
            player.play()
        }
    }

    private companion object {
        /** How long a failed clip waits before it is loaded again. */
        const val RETRY_DELAY_MS = 2_000L
    }
}
