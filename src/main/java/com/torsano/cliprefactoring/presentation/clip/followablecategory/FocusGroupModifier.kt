/*
 * Produces a modifier that makes its node a focus group and attaches the given requester so code
 * can focus the group. It then applies FocusPropertiesConfigurer to set the exit rule.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester

class FocusGroupModifier(private val focusRequester: FocusRequester) : Function1<Modifier, Modifier> {
  override fun invoke(modifier: Modifier): Modifier = Modifier
    .focusGroup()
    .focusRequester(focusRequester)
    .focusProperties { FocusPropertiesConfigurer(this) }
}
