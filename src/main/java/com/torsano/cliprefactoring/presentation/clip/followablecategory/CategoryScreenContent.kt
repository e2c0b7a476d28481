/*
 * A composable entry that forwards the whole category screen to showCategoryScreen, together with
 * the composer it receives: the modifier, state, labels and every tile, paging, search, retry,
 * refresh, navigation and details callback. It keeps two flag words because that call takes two
 * changed parameters.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CategoryScreenContent(
  private val modifier: Modifier,
  private val state: ClipFollowableCategoryState,
  private val labels: Map<String, @JvmSuppressWildcards String>,
  private val onTileClick: (List<@JvmSuppressWildcards UiTextStyle>) -> Unit,
  private val onTileSelect: (List<@JvmSuppressWildcards UiTextStyle?>) -> Unit,
  private val onPageChange: (Int) -> Unit,
  private val onSearch: (String) -> Unit,
  private val onRetry: () -> Unit,
  private val onRefresh: () -> Unit,
  private val onBack: () -> Unit,
  private val onClose: () -> Unit,
  private val onSettings: () -> Unit,
  private val onDetails: (String) -> Unit,
  private val changedFlags: Int,
  private val changedFlags1: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // Only the first flag word gets its lowest bit set before updateChangedFlags, so 4 becomes 5.
    // The second passes through updateChangedFlags as stored, and the invoke-time value i is not
    // forwarded.
    showCategoryScreen(
      modifier = modifier,
      state = state,
      labels = labels,
      onTileClick = onTileClick,
      onTileSelect = onTileSelect,
      onPageChange = onPageChange,
      onSearch = onSearch,
      onRetry = onRetry,
      onRefresh = onRefresh,
      onBack = onBack,
      onClose = onClose,
      onSettings = onSettings,
      onDetails = onDetails,
      composer = composer,
      changed = updateChangedFlags(changedFlags or 0b0001),
      changed1 = updateChangedFlags(changedFlags1)
    )
  }
}
