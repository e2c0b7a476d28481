/*
 * Adds a 2 dp border to the given modifier: white for a dark theme, black otherwise, so the border
 * contrasts with the background.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ThemeBorderModifier(private val state: ClipFollowableCategoryState) : Function1<Modifier, Modifier> {
  override fun invoke(modifier: Modifier): Modifier {
    return modifier.border(2.dp, if (state.theme.isDark) Color.White else Color.Black)
  }
}
