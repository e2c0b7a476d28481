/*
 * Position callback that stores position and duration in the playback state by assigning a copied
 * value, so state readers see the change, and then forwards both values to onPositionChanged.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

internal class PlaybackPositionUpdater(
    private val onPositionChanged: (Long, Long) -> Unit,
    private val playbackState: MutableState<ClipPlaybackState>
) : (Long, Long) -> Unit {
    override fun invoke(position: Long, duration: Long) {
        playbackState.value = playbackState.value.copy(
            currentPositionMs = position,
            totalDurationMs = duration
        )
        onPositionChanged(position, duration)
    }
}
