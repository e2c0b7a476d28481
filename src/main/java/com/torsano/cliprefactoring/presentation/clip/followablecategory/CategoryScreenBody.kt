/*
 * A composable body that renders the clips section with the captured state, index, font, labels
 * and tile callbacks, drawing with the composer it is invoked with.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily

class CategoryScreenBody(
  private val state: ClipFollowableCategoryState,
  private val index: Int,
  private val fontFamily: FontFamily,
  private val labels: Map<String, @JvmSuppressWildcards String>,
  private val onTileClick: (List<@JvmSuppressWildcards UiTextStyle>) -> Unit,
  private val onTileSelect: (List<@JvmSuppressWildcards UiTextStyle?>) -> Unit,
  private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    // The stored changedFlags, not the invoke-time value, are passed on after their lowest bit is
    // set and they go through updateChangedFlags. For example, 6 becomes 7, while 7 stays 7.
    showClips(
      state = state,
      index = index,
      fontFamily = fontFamily,
      labels = labels,
      onTileClick = onTileClick,
      onTileSelect = onTileSelect,
      composer = composer,
      changed = updateChangedFlags(changedFlags or 0b0001)
    )
  }
}
