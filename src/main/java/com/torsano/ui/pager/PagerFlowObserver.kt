/*
 * Collects the view model's isTransitioning flow in the given scope and, on each emission,
 * recomputes whether the pager accepts swipes.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PagerFlowObserver(
    private val scope: CoroutineScope,
    private val activity: StoryPagerActivity
) {
    fun observe() {
        // launchIn returns at once, and collection lasts until the scope is cancelled.
        activity.viewModel.value.isTransitioning
            .onEach { PagerUserInputUpdater(activity).invoke(it) }
            .launchIn(scope)
    }
}
