/*
 * Mute toggle handler that always reports the inverted flag to onMuteChanged. Only when it is
 * called with true does it also run onToggle for the clip and player and reset the playback UI
 * state.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

class ToggleMuteHandler(
    private val onMuteChanged: (Boolean) -> Unit,
    private val onToggle: (ClipModel, ExoPlayer) -> Unit,
    private val clip: ClipModel,
    private val player: ExoPlayer,
    private val isMutedState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val isPausedState: MutableState<Boolean>,
    private val isSeekingState: MutableState<Boolean>,
    private val isControlsShown: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(muted: Boolean) {
        onMuteChanged(muted.not())
        if (muted) {
            onToggle(clip, player)
            isMutedState.cancelJobAndReset(isPlayingState)
            // After the toggle, playback shows as neither paused nor seeking, and the controls are
            // forced visible.
            isPausedState.value = false
            isSeekingState.value = false
            // Writes only when the controls are hidden, so an already true flag is not reassigned.
            if (!isControlsShown.value) isControlsShown.value = true
        }
    }
}
