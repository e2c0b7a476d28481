/*
 * Exposes the clip tabs screen as a thin composable that forwards every parameter to
 * ClipTabsScreenContent and adds no state or logic of its own. Two arguments change name on the
 * way: tabSelection becomes clipsUiState and clipEvents becomes clipEventsSource. The two
 * signatures list their parameters in different orders, so the call relies on named arguments
 * throughout.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

/**
 * Neither signature declares defaults, so a new parameter has to be added here, in
 * ClipTabsScreenContent and in the forwarding call below.
 */
@Composable
internal fun ClipTabsScreen(
  pagerState: PagerState,
  title: String,
  clipKey: ClipKey,
  tabSelection: ClipTabsState,
  showHeader: Boolean,
  searchInput: SearchInput,
  embeddedClipsState: StorytellerEmbeddedClipsState?,
  isFullscreen: Boolean,
  isCompact: Boolean,
  isDarkTheme: Boolean,
  openedReason: OpenedReason,
  followCategoryStatus: FollowCategoryStatusModel?,
  feedModel: ClipAnalyticsHolder,
  clipEvents: ClipStateHolder,
  navigator: ClipNavigator?,
  navigationController: ClipBackNavigator?,
  refreshController: EmptyLayoutBlock?,
  clipCallbacks: ClipCallbacks,
  feedCallbacks: ClipTabActions,
  searchActions: SearchActions,
  menuCallbacks: ClickActionHandler,
  onTabSelected: (Boolean) -> Unit,
  onBack: () -> Unit,
  clipActions: SelectTabAction,
  tabsState: LoadingFlagUpdater?,
  onPageChange: (Int) -> Unit,
  onClipSelected: (Int) -> Unit,
  contentSlot: (Int, Int) -> Unit,
  onRetry: () -> Unit,
  onClose: () -> Unit,
) {
  // Named arguments keep same-typed lambdas such as onRetry, onClose, onBack and the (Int) -> Unit
  // callbacks from being swapped if either signature is reordered. ClipTabsScreenContent then
  // passes onBack, onRetry and onClose on to SuccessState under other names.
  ClipTabsScreenContent(
    embeddedClipsState = embeddedClipsState,
    clipsUiState = tabSelection,
    refreshController = refreshController,
    onTabSelected = onTabSelected,
    pagerState = pagerState,
    title = title,
    clipKey = clipKey,
    searchInput = searchInput,
    showHeader = showHeader,
    isFullscreen = isFullscreen,
    isCompact = isCompact,
    isDarkTheme = isDarkTheme,
    openedReason = openedReason,
    followCategoryStatus = followCategoryStatus,
    feedModel = feedModel,
    clipEventsSource = clipEvents,
    clipActions = clipActions,
    navigator = navigator,
    clipCallbacks = clipCallbacks,
    feedCallbacks = feedCallbacks,
    menuCallbacks = menuCallbacks,
    navigationController = navigationController,
    onBack = onBack,
    tabsState = tabsState,
    onPageChange = onPageChange,
    onClipSelected = onClipSelected,
    contentSlot = contentSlot,
    onRetry = onRetry,
    onClose = onClose,
    searchActions = searchActions,
  )
}
