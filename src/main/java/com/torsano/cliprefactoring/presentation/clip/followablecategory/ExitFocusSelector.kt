/*
 * Chooses where focus goes when it tries to leave a focus group. FocusPropertiesConfigurer
 * installs it as the group's exit rule.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

// Keeps focus from leaving the group on next/previous moves.
object ExitFocusSelector : Function1<FocusDirection, FocusRequester> {
  override fun invoke(direction: FocusDirection): FocusRequester = when (direction) {
    FocusDirection.Next -> FocusRequester.Cancel
    FocusDirection.Previous -> FocusRequester.Cancel
    else -> FocusRequester.Default
  }
}
