package com.torsano.ui.pager

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Exposes [StoryPagerViewModel.requestFinishEvents] as a read-only [SharedFlow].
 *
 * @param viewModel The [StoryPagerViewModel] that holds the event flow.
 */
class SharedFlowProvider(private val viewModel: StoryPagerViewModel) : () -> SharedFlow<Unit> {

    override fun invoke(): SharedFlow<Unit> {
        // asSharedFlow hides the mutable type, so collectors cannot emit finish requests through
        // this flow.
        return viewModel.requestFinishEvents.asSharedFlow()
    }
}
