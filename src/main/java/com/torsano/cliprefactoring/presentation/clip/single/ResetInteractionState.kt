package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

/**
 * Resets the [ClipAnimationState] of the player to [ClipAnimationState.NONE].
 * Passed to the lifecycle observer created by [com.torsano.ui.player.createLifecycleObserver].
 */
internal class ResetInteractionState(
    private val interactionState: MutableState<ClipAnimationState>
) : () -> Unit {
    override fun invoke() {
        // With NONE, the next TogglePlayPauseAction click pauses the player instead of resuming
        // it.
        interactionState.value = ClipAnimationState.NONE
    }
}
