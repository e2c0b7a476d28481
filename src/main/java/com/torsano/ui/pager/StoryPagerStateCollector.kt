/*
 * Sends the activity view model's action events to a new CurrentPageCollector and suspends while
 * collection runs.
 */
package com.torsano.ui.pager

internal class StoryPagerStateCollector(private val activity: StoryPagerActivity) {
    suspend fun collectState() {
        activity.viewModel.value.actionEventsFlow.collect(CurrentPageCollector(activity))
    }
}
