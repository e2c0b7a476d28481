package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import kotlinx.coroutines.CoroutineScope

/**
 * A lambda that collects [ClipViewModel.eventsFlow] into a [ClipEventCollector] bound to
 * [visibleState]. The collection never completes.
 */
internal class CollectEventsLambda(
    private val viewModel: ClipViewModel,
    private val visibleState: MutableState<ClipAnimationState>
) : suspend CoroutineScope.() -> Unit {
    /**
     * collect suspends this coroutine while the flow emits, so invoke returns only when the flow
     * completes or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventsFlow.collect(ClipEventCollector(visibleState))
    }
}
