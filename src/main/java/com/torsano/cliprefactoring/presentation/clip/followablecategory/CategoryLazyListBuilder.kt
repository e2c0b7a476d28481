/*
 * Adds up to two lazy-list items to the category screen. The stories row comes first unless the
 * stories state is paired second, then the clips row unless the clips state is grouped second.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.font.FontFamily

class CategoryLazyListBuilder(
  private val state: ClipFollowableCategoryState,
  private val index: Int,
  private val fontFamily: FontFamily,
  private val labels: Map<String, @JvmSuppressWildcards String>,
  private val onTileClick: (List<@JvmSuppressWildcards UiTextStyle>) -> Unit,
  private val onTileSelect: (List<@JvmSuppressWildcards UiTextStyle?>) -> Unit,
  private val changedFlags: Int,
  private val onSecondTileClick: (List<@JvmSuppressWildcards UiTextStyle>) -> Unit,
  private val onSecondTileSelect: (List<@JvmSuppressWildcards UiTextStyle?>) -> Unit
) : Function1<LazyListScope, Unit> {
  override fun invoke(scope: LazyListScope) {
    // Stories use the first pair of tile callbacks. When pairSecond is true, this item is skipped
    // entirely.
    if (!state.storiesState.pairSecond) scope.item {
      showStories(
        state = state,
        index = index,
        fontFamily = fontFamily,
        labels = labels,
        onTileClick = onTileClick,
        onTileSelect = onTileSelect
      )
    }
    // Clips use the second callback pair, so the two rows report taps separately. If both flags
    // are true, the scope receives no items.
    if (!state.clipsState.groupSecond) scope.item {
      showClips(
        state = state,
        index = index,
        fontFamily = fontFamily,
        labels = labels,
        onTileClick = onSecondTileClick,
        onTileSelect = onSecondTileSelect
      )
    }
  }
}
