/*
 * Passes each item of the view model's data events flow to a GestureEventCollector bound to the
 * activity, and collects the flow in the given scope.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CollectStateSuspendLambda(private val activity: StoryPagerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataEventsFlow = activity.viewModel.value.dataEventsFlow.onEach(
            GestureEventCollector(activity)
        )
        // launchIn starts collection as a new coroutine and returns at once, so invoke does not
        // wait for the flow to end.
        dataEventsFlow.launchIn(scope)
    }
}
