/*
 * An effect body that hands the current playingState value to the callback each time it runs. The
 * value is read when the effect runs, not when the object is built, and the coroutine scope is
 * unused.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ============================================================================
// EFFECT: Report the current state value to the callback
// ============================================================================
class StateChangeEffect(
    private val onOnStateChange: (Boolean)->Unit,
    private val playingState: MutableState<Boolean>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onOnStateChange(playingState.value)
    }
}
