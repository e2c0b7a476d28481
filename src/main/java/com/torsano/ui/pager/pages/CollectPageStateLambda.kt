/*
 * Suspending block that collects the fragment's selected-poll flow into an
 * AudioFocusReleaseCollector and stays suspended until that flow completes or is cancelled.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.CoroutineScope

class CollectPageStateLambda(private val fragment: EngagementPageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pollViewModel.value.selectedPoll.collect(AudioFocusReleaseCollector(fragment))
    }
}
