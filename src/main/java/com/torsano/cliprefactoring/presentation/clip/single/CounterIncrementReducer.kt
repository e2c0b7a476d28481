/*
 * Reducer that returns a copy with sharedCount raised by one, so 4 becomes 5.
 */
package com.torsano.cliprefactoring.presentation.clip.single

/** Reducer that increments the shared count. */
object CounterIncrementReducer : (ClipActionsState) -> ClipActionsState {
    override fun invoke(state: ClipActionsState): ClipActionsState =
        state.copy(
            sharedCount = state.sharedCount + 1,
        )
}
