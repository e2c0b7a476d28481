/*
 * A stateless composable with no logic of its own. It takes the clip list's display inputs (query,
 * key, filters, loading and paging flags, column count, follow status) and one callback per user
 * event, and passes them all straight to ClipListScreen, so any change in behaviour belongs there.
 * Nothing is remembered here, so each recomposition forwards whatever the caller supplies at that
 * moment.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.tabs.OpenFollowableCategoryAction
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

/**
 * Delegates to [ClipListDirection.ClipListScreen] with the same arguments.
 */
@Composable
internal fun ClipsContent(
    query: String,
    clipKey: ClipKey,
    listState: ClipListState,
    filters: Map<String, Any?>,
    isExpanded: Boolean,
    searchInput: SearchInput?,
    embeddedState: StorytellerEmbeddedClipsState,
    sharedState: ClipStateHolder,
    isLoading: Boolean,
    hasMore: Boolean,
    columnCount: Int,
    followStatus: FollowCategoryStatusModel?,
    presentationState: ClipAnalyticsHolder,
    onClipSelected: (ClipKey) -> Unit,
    onRefresh: (OpenedReason) -> Unit,
    onLoad: (Int) -> Unit,
    onRetryAction: (Action) -> Unit,
    onPageChanged: (Int, ClipModel?) -> Unit,
    tabCallback: (OpenFollowableCategoryAction) -> Unit,
    onFollow: (String) -> Unit,
    tabsState: OpenFollowableCategoryAction?,
    selectionCallback: (ClipModel?) -> Unit,
    onSearch: (String) -> Unit,
    onScroll: (Int, Int) -> Unit,
    navigator: ClipBackNavigator,
    onBack: () -> Unit,
    pagingCallback: (Int) -> Unit,
    retryCallback: (String) -> Unit,
    onSort: (String) -> Unit,
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
    onEmptyAction: () -> Unit,
    showBanner: Boolean,
    onItemBound: (Int, String) -> Unit,
    onItemClick: (String) -> Unit,
    onLongPress: (Int) -> Unit,
    onDrag: (Int, Int) -> Unit,
    onSwipe: (Int) -> Unit,
    onAnimate: (Float, Float) -> Unit,
    isCompact: Boolean,
    onReload: () -> Unit,
) {
    // The arguments are passed by position, so their order must match ClipListScreen's parameters
    // exactly. Many neighbouring parameters share a type: several are () -> Unit, (Int) -> Unit,
    // (String) -> Unit or Boolean. Reordering either side would still compile while wiring, for
    // example, onBack into onDismiss's slot. A new parameter must be added here in the same
    // position.
    ClipListDirection.ClipListScreen(
        query, clipKey, listState, filters, isExpanded, searchInput, embeddedState,
        sharedState, isLoading, hasMore, columnCount, followStatus, presentationState,
        onClipSelected, onRefresh, onLoad, onRetryAction, onPageChanged, tabCallback,
        onFollow, tabsState, selectionCallback, onSearch, onScroll, navigator, onBack,
        pagingCallback, retryCallback, onSort, onDismiss, onOpenSettings, onEmptyAction,
        showBanner, onItemBound, onItemClick, onLongPress, onDrag, onSwipe, onAnimate,
        isCompact, onReload,
    )
}
