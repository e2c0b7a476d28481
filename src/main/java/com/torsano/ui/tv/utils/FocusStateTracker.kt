/*
 * Focus callback that writes the current focus flag into a MutableState, so composables reading it
 * update on focus changes.
 */
package com.torsano.ui.tv.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusStateTracker(val focusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
    }

}
