/*
 * Callback that copies the playback state with isScrubbing set to the given flag and writes it
 * back.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

internal class MuteStateUpdater(
    private val uiState: MutableState<ClipPlaybackState>
) : (Boolean) -> Unit {

    override fun invoke(isScrubbing: Boolean) {
        uiState.value = uiState.value.copy(isScrubbing = isScrubbing)
    }
}
