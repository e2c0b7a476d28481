/*
 * Callback that sets the given boolean state to false each time it is invoked.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

class ResetPlayingStateAction(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
