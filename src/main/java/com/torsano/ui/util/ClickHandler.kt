package com.torsano.ui.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * A clickable element as a key-navigation target of [ActionDispatcher]: what a click does and
 * whether the element is the selected (focused) one now. The selection is Compose state, so a
 * border drawn from [selectedState] follows it.
 */
class ClickHandler(val onClick: () -> Unit, selected: Boolean) {

    private val selection: MutableState<Boolean> = mutableStateOf(selected)

    val selectedState: State<Boolean> get() = selection

    var selected: Boolean
        get() = selection.value
        set(value) {
            selection.value = value
        }
}
