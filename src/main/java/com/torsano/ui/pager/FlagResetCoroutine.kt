/*
 * Clears the fragment's phase tracker, then marks the page view model's page as not visible.
 */
package com.torsano.ui.pager

internal class FlagResetCoroutine(
    private val fragment: StoryFragment
) {
    suspend fun run(flag: Boolean) {
        fragment.phaseTracker = false
        fragment.storyPageViewModelLazy.value.pageVisibleFlow.value = false
    }
}
