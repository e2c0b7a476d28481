/*
 * Focus callback that copies whether the element holds focus into a MutableState, so readers
 * recompose when focus changes.
 */
package com.torsano.ui.tv.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusStateListener(val focusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
    }

}
