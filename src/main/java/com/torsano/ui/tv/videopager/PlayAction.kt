/*
 * Calls play on the player, then writes FinishedState into the holder's playback state.
 */
package com.torsano.ui.tv.videopager

import androidx.media3.exoplayer.ExoPlayer

internal class PlayAction(
    val exoPlayer: ExoPlayer,
    val state: TvPlayerStateHolder,
) : () -> Unit {
    override fun invoke() {
        exoPlayer.play()
        state.playbackState.value = FinishedState
    }
}
