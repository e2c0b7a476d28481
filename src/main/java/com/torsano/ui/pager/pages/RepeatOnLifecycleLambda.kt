/*
 * Runs CollectPageStateLambda each time the lifecycle owner reaches minState and cancels it when
 * the lifecycle drops below that state. As a result, poll collection only happens while the owner
 * is at least at minState.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleLambda(
    private val lifecycleOwner: EngagementPageFragment,
    private val minState: Lifecycle.State,
    private val fragment: EngagementPageFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(minState, CollectPageStateLambda(fragment))
    }
}
