/*
 * Sets the focus-properties exit rule to ExitFocusSelector, so Next and Previous moves cannot
 * leave the group.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties

@OptIn(ExperimentalComposeUiApi::class)
object FocusPropertiesConfigurer : Function1<FocusProperties, Unit> {
  override fun invoke(focusProperties: FocusProperties) {
    focusProperties.exit = ExitFocusSelector
  }
}
