/*
 * A suspending action that waits 500 ms and then sets visibleState to true; if the coroutine is
 * cancelled during the delay, the flag is left unchanged.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedFlagSetter(
    private val visibleState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(500L)
        visibleState.value = true
    }
}
