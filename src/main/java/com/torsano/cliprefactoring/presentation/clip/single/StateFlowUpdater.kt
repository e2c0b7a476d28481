package com.torsano.cliprefactoring.presentation.clip.single

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Helper for updating a [MutableStateFlow] of [ClipScreenState] safely with a transformation
 * function on its current action state.
 */
inline fun MutableStateFlow<ClipScreenState>.update(
    crossinline block: (ClipActionsState) -> ClipActionsState
) {
    // Retries on a concurrent write, so block may run several times and should be pure.
    do {
        val current = value
        val newState = current.copy(actions = block(current.actions))
    } while (!compareAndSet(current, newState))
}
