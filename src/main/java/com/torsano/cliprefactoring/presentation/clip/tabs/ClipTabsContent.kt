/*
 * Wraps SuccessState as a plain pass-through, with no branching, remembered state or side effects
 * of its own. Each parameter goes to the SuccessState argument of the same name, unchanged. This
 * covers everything from the PagerState and ClipTabsState through the navigators and action
 * handlers to the event, retry and refresh callbacks. Nothing here inspects uiState, checks the
 * mode flags, or calls onRetry or onRefresh; they are only handed on, so any handling of them
 * happens beyond this function.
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
 * Renders the pager tab switcher UI for the clip viewer.
 */
@Composable
fun ClipTabsContent(
    pagerState: PagerState,
    uiState: ClipTabsState,
    collection: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    isFirstTab: Boolean,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    isCollectionMode: Boolean,
    isEmbeddedExperience: Boolean,
    isEmbeddedBottomSheetExperience: Boolean,
    openedReason: OpenedReason,
    followStatus: FollowCategoryStatusModel,
    analyticsHolder: ClipAnalyticsHolder,
    stateHolder: ClipStateHolder,
    selectTabAction: SelectTabAction,
    navigation: ClipNavigator,
    tabsState: OpenFollowableCategoryAction,
    tabActions: ClipTabActions,
    clickActionHandler: ClickActionHandler,
    backNavigation: ClipBackNavigator,
    onTabsEdited: () -> Unit,
    loadingFlagUpdater: LoadingFlagUpdater,
    onEvent: (ClipFeedEvent) -> Unit,
    onAction: (ClipTabsAction) -> Unit,
    onSwipeToNextCategory: (ClipFeedEvent.SwipeToNextCategory, (String) -> Unit) -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Arguments are named, so the call can list them in a different order from the signature, with
    // openedReason placed after stateHolder, without effect. A parameter added to the signature
    // must also be added here, or SuccessState never receives it. A parameter removed from
    // SuccessState must be dropped from both places.
    SuccessState(
        pagerState = pagerState,
        uiState = uiState,
        collection = collection,
        clipKey = clipKey,
        searchInput = searchInput,
        isFirstTab = isFirstTab,
        embeddedClipsState = embeddedClipsState,
        isCollectionMode = isCollectionMode,
        isEmbeddedExperience = isEmbeddedExperience,
        isEmbeddedBottomSheetExperience = isEmbeddedBottomSheetExperience,
        followStatus = followStatus,
        analyticsHolder = analyticsHolder,
        stateHolder = stateHolder,
        openedReason = openedReason,
        selectTabAction = selectTabAction,
        navigation = navigation,
        tabsState = tabsState,
        tabActions = tabActions,
        clickActionHandler = clickActionHandler,
        backNavigation = backNavigation,
        onTabsEdited = onTabsEdited,
        loadingFlagUpdater = loadingFlagUpdater,
        onEvent = onEvent,
        onAction = onAction,
        onSwipeToNextCategory = onSwipeToNextCategory,
        onRetry = onRetry,
        onRefresh = onRefresh,
    )
}
