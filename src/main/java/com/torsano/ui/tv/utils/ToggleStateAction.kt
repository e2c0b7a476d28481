/*
 * Action that inverts a boolean state each time it is invoked.
 */
package com.torsano.ui.tv.utils

import androidx.compose.runtime.MutableState

private class ToggleStateAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
