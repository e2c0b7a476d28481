/*
 * Briefly raises isFlashing inside currentPlaybackState of the view model's state and then lowers
 * it, so observers see a true-then-false pulse.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class FlashStateLambda(private val viewModel: ClipTabsViewModel) {
    suspend operator fun invoke() {
        // Sets the pager flag for 200 ms, then clears it again
        viewModel.mutableState.update {
            it.copy(currentPlaybackState = it.currentPlaybackState.copy(isFlashing = true))
        }
        // If the coroutine is cancelled during this delay, the second update never runs and
        // isFlashing stays true.
        delay(200)
        viewModel.mutableState.update {
            it.copy(currentPlaybackState = it.currentPlaybackState.copy(isFlashing = false))
        }
    }
}
