/*
 * Subscribes the pager activity to its view model's event flow and handles each event with
 * ActivityUpdateSuspendLambda in the given scope.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CollectEventsLambda(
    private val activity: StoryPagerActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.value.events.onEach(
            ActivityUpdateSuspendLambda(activity)
        ).launchIn(scope)
    }
}
