/*
 * Seeks the current ExoPlayer to the given position in milliseconds, and does nothing when the
 * state holds no player.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

internal class SeekCallback(
    private val playerState: MutableState<ClipPlaybackState>
) : (Long) -> Unit {

    override fun invoke(positionMs: Long) {
        playerState.value.currentExoPlayer?.seekTo(positionMs)
    }
}
