package com.torsano.ui.pager

class ActivityUpdateSuspendLambda(private val viewModel: StoryPagerActivity) : suspend (PagerEvent) -> Unit {
    override suspend fun invoke(p1: PagerEvent) {
        // Forwards each PagerEvent to the activity's handleEvent, one call per event.
        StoryPagerActivity.handleEvent(viewModel, p1)
    }
}
