/*
 * Lays out the clip tabs screen as a full-size Box. The body is chosen from the tab state: a
 * loading spinner, error controls with a retry, or the success content. Back and search buttons
 * sit on top of it in the top corners. Each button gets a ClickHandler that is remembered once and
 * registered with the dispatcher from ActionDispatcherLocal for as long as the composable stays
 * composed. Button focus is written both to local state and to the handler's isFocused. The back
 * click goes through rememberUpdatedState so the long-lived handler always uses the latest
 * navigation inputs.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.components.ClipControls
import com.torsano.cliprefactoring.presentation.clip.components.ClipLoadingState
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.common.conditional
import com.torsano.ui.common.handleFocus
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

/**
 * Reads ActionDispatcherLocal.current on each composition and registers its two click handlers
 * with it, so a dispatcher must be provided above this composable.
 */
@Composable
internal fun ClipTabsScreenContent(
  embeddedClipsState: StorytellerEmbeddedClipsState?,
  clipsUiState: ClipTabsState,
  refreshController: EmptyLayoutBlock?,
  onTabSelected: (Boolean) -> Unit,
  pagerState: PagerState,
  title: String,
  clipKey: ClipKey,
  searchInput: SearchInput,
  showHeader: Boolean,
  isFullscreen: Boolean,
  isCompact: Boolean,
  isDarkTheme: Boolean,
  openedReason: OpenedReason,
  followCategoryStatus: FollowCategoryStatusModel?,
  feedModel: ClipAnalyticsHolder,
  clipEventsSource: ClipStateHolder,
  clipActions: SelectTabAction,
  navigator: ClipNavigator?,
  clipCallbacks: ClipCallbacks,
  feedCallbacks: ClipTabActions,
  menuCallbacks: ClickActionHandler,
  navigationController: ClipBackNavigator?,
  onBack: () -> Unit,
  tabsState: LoadingFlagUpdater?,
  onPageChange: (Int) -> Unit,
  onClipSelected: (Int) -> Unit,
  contentSlot: (Int, Int) -> Unit,
  onRetry: () -> Unit,
  onClose: () -> Unit,
  searchActions: SearchActions,
) {
  // The Box fills its parent, and bottom inset padding is added only when an embedded host state
  // is present.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .conditional(condition = embeddedClipsState != null) {
        // Builds the inset modifier from the embedded state and applies it to the chain built so
        // far; the conditional guard means the state is non-null here.
        BottomInsetPaddingModifier(state = embeddedClipsState)(this)
      },
    contentAlignment = Alignment.TopStart,
  ) {
    // Branch order sets precedence: loading beats error, and error beats content, so a state that
    // is loading and also holds content shows only the spinner. If no branch matches, the Box
    // holds only the overlay buttons.
    when {
      clipsUiState.isLoading -> {
        ClipLoadingState(
          progressBarColor = Color(clipsUiState.theme.colors.primary),
          progressBackgroundColor = Color.Transparent,
        )
      }

      clipsUiState.isError -> {
        // Keyed on Unit, the effect runs once each time this branch enters composition and is
        // cancelled when the state moves to another branch. It does not rerun on later
        // recompositions while the error persists.
        LaunchedEffect(key1 = Unit) {
          // Inside this branch isError is true, so the callback receives true here, while the
          // content branch below sends false.
          onTabSelected(clipsUiState.isError)
        }
        // With a null refreshController, tapping retry does nothing.
        ClipControls(scholarshipEnabled = true, onRetry = { refreshController?.retry() })
      }

      clipsUiState.content != null -> {
        LaunchedEffect(key1 = Unit) {
          onTabSelected(false)
        }
        // Several callbacks change name here: onBack goes in as onClose, onRetry as hookRefetch,
        // onClose as onRefocus, and navigationController as filterClip. Check SuccessState's
        // parameter names before rewiring any of them.
        SuccessState(
          pagerState = pagerState,
          ui = clipsUiState,
          title = title,
          clipKey = clipKey,
          searchInput = searchInput,
          showHeader = showHeader,
          embeddedClipsState = embeddedClipsState,
          isFullscreen = isFullscreen,
          isCompact = isCompact,
          isDarkTheme = isDarkTheme,
          openedReason = openedReason,
          followCategoryStatus = followCategoryStatus,
          feedModel = feedModel,
          clipEvents = clipEventsSource,
          actions = clipActions,
          navigator = navigator,
          clipCallbacks = clipCallbacks,
          feedCallbacks = feedCallbacks,
          menuCallbacks = menuCallbacks,
          filterClip = navigationController,
          onClose = onBack,
          tabsState = tabsState,
          onPageChange = onPageChange,
          onClipSelected = onClipSelected,
          contentSlot = contentSlot,
          hookRefetch = onRetry,
          onRefocus = onClose,
        )
      }
    }

    val actionDispatcher = ActionDispatcherLocal.current
    val backFocused = remember { mutableStateOf(false) }
    // The remembered back handler below is built only once. It calls through this updated state so
    // each click reaches the latest navigationController, clipKey, feedModel and embedded state
    // rather than the values from the first composition.
    val currentBackAction = rememberUpdatedState<() -> Unit>(
      newValue = { navigationController?.navigateBack(clipKey, feedModel, embeddedClipsState) },
    )
    // Remembered without keys, so the same handler instance survives recompositions and that same
    // object is later unregistered. Its focus argument is read from backFocused only when it is
    // first created.
    val backClickHandler = remember {
      ClickHandler(
        { currentBackAction.value() },
        backFocused.value,
      )
    }
    val searchFocused = remember { mutableStateOf(false) }
    // Also created once and kept across recompositions, so the handler registered below is the one
    // unregistered on dispose.
    val searchClickHandler = remember {
      ClickHandler(
        { searchActions.openSearch() },
        searchFocused.value,
      )
    }
    // Registers once when this composable enters composition and unregisters when it leaves, so
    // the dispatcher holds these handlers only while the screen is composed.
    DisposableEffect(key1 = Unit) {
      actionDispatcher.register(backClickHandler, searchClickHandler)
      onDispose {
        actionDispatcher.unregister(backClickHandler, searchClickHandler)
      }
    }

    // The back button is shown for top-level embedded screens, outside of an embedded host,
    // or when a category is open.
    val showBackButton = embeddedClipsState != null && embeddedClipsState.topLevelBack ||
      embeddedClipsState == null ||
      clipKey.categoryId != null
    // The back button also disappears whenever the state's controls are hidden, whichever body
    // branch is showing.
    if (showBackButton && !clipsUiState.controls.isHidden) {
      // Top padding comes from the embedded host's inset when there is one (an inset of 24 gives
      // 24.dp) and falls back to 8.dp without a host. It is applied after the status bar padding.
      val topInset = embeddedClipsState?.topInsetState?.intValue?.toFloat() ?: 8f
      IconButton(
        onClick = {
          backClickHandler.action()
        },
        modifier = Modifier
          .statusBarsPadding()
          .padding(
            start = clipsUiState.theme.player.clips.spacing.backButtonStartInset.dp,
            top = topInset.dp,
          )
          .size(48.dp)
          .handleFocus { focused ->
            backFocused.value = focused
            // Focus is mirrored into both the local state and the handler's own isFocused. The
            // border below reads the handler's value and draws a 2dp white outline around the 48dp
            // button while it is focused.
            backClickHandler.isFocused.value = focused
          }
          .border(
            width = 2.dp,
            color = if (backClickHandler.isFocused.value) Color.White else Color.Transparent,
          )
          .align(alignment = Alignment.TopStart)
      ) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
          tint = Color(clipsUiState.theme.colors.primary),
        )
      }
    }
    // The search button depends only on the controls being visible, not on showBackButton.
    if (!clipsUiState.controls.isHidden) {
      SearchButton(
        Modifier.align(alignment = Alignment.TopEnd),
        { focused: Boolean ->
          searchFocused.value = focused
          // Same mirroring as the back button, so the handler registered with the dispatcher sees
          // the search button's focus.
          searchClickHandler.isFocused.value = focused
        },
        embeddedClipsState,
        searchInput,
        clipsUiState,
        searchClickHandler,
      )
    }
  }
}
