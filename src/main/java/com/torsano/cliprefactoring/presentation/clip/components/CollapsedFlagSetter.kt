package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

internal class CollapsedFlagSetter(
    private val flagHolder: ClickHandler,
    private val collapsedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The state and the handler's selected flag always receive the same value.
     */
    override fun invoke(value: Boolean) {
        collapsedState.value = value
        flagHolder.selected = value
    }
}
