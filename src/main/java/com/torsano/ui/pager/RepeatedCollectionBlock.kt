/*
 * Forwards each non-null pending action from the pager view model to the fragment's
 * handlePendingAction.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RepeatedCollectionBlock(val fragment: StoryFragment) {



    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val vm  = fragment.storyPagerViewModel
        val flow = vm.pendingActionFlow

        val filterFlow = flow.filterNotNull()

        val srcFlow = filterFlow.onEach { action -> fragment.handlePendingAction(action) }
        // launchIn returns at once; collection keeps running until coroutineScope is cancelled,
        // and filterNotNull skips null emissions.
        srcFlow.launchIn(coroutineScope)

    }
}
