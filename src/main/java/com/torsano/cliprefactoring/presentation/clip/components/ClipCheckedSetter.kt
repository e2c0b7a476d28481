package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableState
import com.torsano.ui.util.ClickHandler

class ClipCheckedSetter(val toggleState: ClickHandler, val checkedState: MutableState<Boolean>) : (Boolean) -> Unit {
    /**
     * Keeps the Compose state and the handler's selected flag equal.
     */
    override fun invoke(it: Boolean) {
        checkedState.value = it
        toggleState.selected = it
    }
}
