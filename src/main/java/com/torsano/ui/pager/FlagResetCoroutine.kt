package com.torsano.ui.pager

internal class FlagResetCoroutine(
    private val viewModel: StoryFragment
) {
    suspend fun run(flag: Boolean) {
        // Clears the phase tracker and marks the page as not visible.
        viewModel.phaseTracker = false
        viewModel.storyPageViewModelLazy.value.pageVisibleFlow.value = false
    }
}
