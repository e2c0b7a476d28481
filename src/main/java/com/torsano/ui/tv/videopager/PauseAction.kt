/*
 * Pauses the player, then writes a new PausedPageState into the holder's playback state.
 */
package com.torsano.ui.tv.videopager

import androidx.media3.exoplayer.ExoPlayer

internal class PauseAction(
    val exoPlayer: ExoPlayer,
    val state: TvPlayerStateHolder,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        exoPlayer.pause()
        state.playbackState.value = PausedPageState()
    }
}
