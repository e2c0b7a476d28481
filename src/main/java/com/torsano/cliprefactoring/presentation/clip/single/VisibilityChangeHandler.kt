/*
 * Calls launchJob when the view becomes visible and enabledState is true, and calls
 * cancelJobAndReset when it becomes hidden. Becoming visible while disabled does nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Starts or cancels playback based on [isVisible] */
internal class VisibilityChangeHandler(
    private val enabledState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val playingState: MutableState<Boolean>,
    private val pausedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        when {
            isVisible && enabledState.value -> launchJob(scope, playingState, pausedState)
            !isVisible -> cancelJobAndReset(playingState, pausedState)
        }
    }
}
