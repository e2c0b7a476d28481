/*
 * Toggles playback on each click, using interactionState to record a user pause: USER_INTERACTION
 * resumes play and sets NONE, and any other value pauses and sets USER_INTERACTION.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

internal class TogglePlayPauseAction(
    private val player: ExoPlayer,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val interactionState: MutableState<ClipAnimationState>
) : () -> Unit {
    override fun invoke() {
        when (interactionState.value) {
            // The order is player, then state, then callback, so onPlay and onPause run after the
            // state has changed.
            ClipAnimationState.USER_INTERACTION -> {
                player.play()
                interactionState.value = ClipAnimationState.NONE
                onPlay()
            }
            else -> {
                player.pause()
                interactionState.value = ClipAnimationState.USER_INTERACTION
                onPause()
            }
        }
    }
}
