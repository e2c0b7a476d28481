/*
 * On each call, writes the preset pressOffsetValue into the shared time state and sets the pressed
 * flag to true, ignoring the offset and never clearing the flag.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset

class OffsetPressUpdater(
    private val pressOffsetValue: Long,
    private val pressOffsetTimeState: MutableLongState,
    private val pressedState: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pressOffsetTimeState.longValue = pressOffsetValue
        pressedState.value = true
    }
}
