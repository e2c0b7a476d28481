/*
 * Collects the view model's muted state into a MuteStateCollector, suspending for as long as the
 * collection runs.
 */
package com.torsano.ui.pager

internal class MuteObserverCoroutine(private val fragment: StoryFragment) {
    suspend fun observe() = fragment.storyPagerViewModel.mutedState.collect(MuteStateCollector(fragment))
}
