/*
 * Flow collector that sets the boolean state to true when the themeChanged marker arrives; null
 * and other markers are ignored.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SignalCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<ClipEventMarker?> {

    override suspend fun emit(value: ClipEventMarker?) {
        if (value == themeChanged) {
            state.value = true
        }
    }
}
