/*
 * Each time it is invoked, copies the focus state's isFocused into the shared boolean state.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusTrackingHandler(private val focusedState: MutableState<Boolean>) : (FocusState) -> Unit {
  override fun invoke(focusState: FocusState) {
    focusedState.value = focusState.isFocused
  }
}
