/*
 * Copies the current ClipPlaybackState with only isPaused replaced, so other fields such as
 * currentExoPlayer survive each pause or resume.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

/** Updates [playbackState] when playback is paused/resumed */
internal class PlaybackFlagUpdater(
    private val playbackState: MutableState<ClipPlaybackState>
) : (Boolean) -> Unit {
    override fun invoke(isPaused: Boolean) {
        playbackState.value = playbackState.value.copy(isPaused = isPaused)
    }
}
