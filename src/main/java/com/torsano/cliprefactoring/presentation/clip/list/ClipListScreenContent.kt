/*
 * Composable pass-through that hands its 31 arguments to ClipListScreen in the same order and
 * unchanged, with no defaults, state or branching of its own. Plain values flow in, such as the
 * nullable clipFeed, the loading and refresh flags and unViewedClipCount. User events flow back
 * out through the callback parameters, which are passed along and not invoked here.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.tabs.ClickActionHandler
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabActions
import com.torsano.cliprefactoring.presentation.clip.tabs.OpenFollowableCategoryAction
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

/**
 * Binding is positional, so this list and ClipListScreen's signature must stay aligned. Same-typed
 * arguments would be misrouted silently if either order changed: the six Booleans, the two
 * (ClipModel) -> Unit callbacks onClipSelected and onClipItemClicked, the two (Int) -> Unit
 * callbacks onPageChange and onItemVisible, and the three () -> Unit callbacks onBack, onRefresh
 * and onDismiss. A null clipFeed is forwarded as null and not replaced.
 */
@Composable
fun ClipListScreenContent(
    requestedClipId: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    isVisible: Boolean,
    clipFeed: ClipFeedModel?,
    theme: UiTheme.Theme,
    listState: StorytellerEmbeddedClipsState,
    clipTracker: ClipStateHolder,
    isLoading: Boolean,
    canPaginate: Boolean,
    isRefreshing: Boolean,
    openedReason: OpenedReason,
    followCategoryStatus: FollowCategoryStatusModel,
    analyticsHolder: ClipAnalyticsHolder,
    clipNavigator: ClipNavigator,
    onClipSelected: (ClipModel) -> Unit,
    tabsState: OpenFollowableCategoryAction,
    tabActions: ClipTabActions,
    tabClickActionHandler: ClickActionHandler,
    topNavigator: ClipBackNavigator,
    onBack: () -> Unit,
    unViewedClipCount: Int,
    onClipItemClicked: (ClipModel) -> Unit,
    onRefresh: () -> Unit,
    isMuted: Boolean,
    onPageChange: (index: Int) -> Unit,
    onFollowClicked: (String) -> Unit,
    onItemVisible: (Int) -> Unit,
    onShareClicked: (ClipModel, ClipKey) -> Unit,
    isHorizontalList: Boolean,
    onDismiss: () -> Unit
) = ClipListScreen(
    requestedClipId,
    clipKey,
    searchInput,
    isVisible,
    clipFeed,
    theme,
    listState,
    clipTracker,
    isLoading,
    canPaginate,
    isRefreshing,
    openedReason,
    followCategoryStatus,
    analyticsHolder,
    clipNavigator,
    onClipSelected,
    tabsState,
    tabActions,
    tabClickActionHandler,
    topNavigator,
    onBack,
    unViewedClipCount,
    onClipItemClicked,
    onRefresh,
    isMuted,
    onPageChange,
    onFollowClicked,
    onItemVisible,
    onShareClicked,
    isHorizontalList,
    onDismiss
)
