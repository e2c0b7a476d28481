/*
 * Renders one page of the clip tab pager, with page 0 as the For You feed and page 1 as the
 * Following feed, each shown as a ClipListScreen. The class holds every value the pages need,
 * captured at construction, and ClipPagerPage picks the arguments by page index. Both pages share
 * the theme, embedded clips state, pager config, analytics holder, navigators and handlers. Each
 * page counts as current only while it is the selected page, autoplay is not skipped and the
 * bottom sheet is a ClosedSheet. Small setter objects wrap the Compose state holders so the list
 * screen can write the scroll fraction and tab index back.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.list.ClipListScreen
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.pager.ClosedSheet
import kotlinx.coroutines.CoroutineScope

/**
 * The Mutable*State fields are read during composition, so a change to their values recomposes the
 * page that read them.
 */
internal class ClipPagerPageContent(
    private val clipKey: ClipKey,
    private val pagerState: PagerState,
    private val openedReason: OpenedReason,
    private val uiState: ClipTabsState,
    private val skipAutoplay: Boolean,
    private val searchQuery: String,
    private val searchInput: SearchInput?,
    private val embeddedState: StorytellerEmbeddedClipsState,
    private val pagerConfig: ClipStateHolder,
    private val showHeader: Boolean,
    private val showBanner: Boolean,
    private val showEmpty: Boolean,
    private val followStatus: FollowCategoryStatusModel,
    private val tabModel: ClipAnalyticsHolder,
    private val navigationState: ClipNavigator,
    private val scrollFraction: MutableFloatState,
    private val tabActions: OpenFollowableCategoryAction,
    private val callbacks: ClipTabActions,
    private val scrollHandler: ClickActionHandler,
    private val navigationEvents: ClipBackNavigator,
    private val pageIndex: MutableIntState,
    private val onRefresh: () -> Unit,
    private val onLoadingChanged: LoadingFlagUpdater,
    private val onTabChanged: (Boolean) -> Unit,
    private val onPageChanged: (Int) -> Unit,
    private val onItemAction: (Any, Any) -> Unit,
    private val onRetry: () -> Unit,
    private val changedBits: Int,
    private val changedBits1: Int,
    private val changedBits2: Int,
    private val selectedTab: MutableIntState,
    private val openedReasonState: MutableState<OpenedReason>,
    private val isPlayingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) {

    // Called with the pager's page index, and any index other than 0 or 1 composes nothing.
    @Composable
    fun PagerScope.ClipPagerPage(page: Int) {
        when (page) {
            0 -> {
                // With a single page the key uses Default instead of ForYou: pageCount 1 gives
                // Default and pageCount 2 gives ForYou.
                val forYouClipKey = clipKey.copy(
                    type = if (pagerState.pageCount == 1) ClipKey.Type.Default else ClipKey.Type.ForYou,
                )
                // When the screen is opened from a deeplink there is no preloaded feed model, so
                // the list screen gets null.
                val listModel = if (openedReason.isDeeplink()) null else uiState.clipFeedModel
                // Arguments are forwarded under different names: showHeader goes to
                // showingEmptyList, showBanner to isFeedEmpty, showEmpty to isOpenedFromDeeplink,
                // and onRefresh to onRetry. Likewise onTabChanged goes to onPageChanged,
                // onPageChanged to onItemAction, onItemAction to onLoadMore, and onRetry to
                // onReadyForSync. This page reads pageIndex for its tab, passes no syncIcons and
                // always passes isPlaying as false.
                ClipListScreen(
                    searchQuery = searchQuery,
                    clipKey = forYouClipKey,
                    searchInput = searchInput,
                    isCurrentScreen = pagerState.currentPage == 0 &&
                            !skipAutoplay &&
                            uiState.bottomSheetState is ClosedSheet,
                    feedModel = listModel,
                    theme = uiState.theme,
                    clipsState = embeddedState,
                    pagerConfig = pagerConfig,
                    showingEmptyList = showHeader,
                    isFeedEmpty = showBanner,
                    isOpenedFromDeeplink = showEmpty,
                    openedReason = openedReasonState.value,
                    followStatus = followStatus,
                    tabModel = tabModel,
                    navigationState = navigationState,
                    onScrollFractionChanged = remember(scrollFraction) { ScrollFractionSetter(scrollFraction) },
                    tabActions = tabActions,
                    callbacks = callbacks,
                    scrollHandler = scrollHandler,
                    navigationEvents = navigationEvents,
                    syncIcons = null,
                    selectedTab = pageIndex.intValue,
                    onSetTab = remember(pageIndex) { PageIndexSetter(pageIndex) },
                    onRetry = onRefresh,
                    isPlaying = false,
                    onLoadingChanged = onLoadingChanged,
                    onPageChanged = onTabChanged,
                    onItemAction = onPageChanged,
                    onLoadMore = onItemAction,
                    isAdCurrentlyVisible = uiState.nonSkippableAdsProgress.showNonSkippableCountdown,
                    onReadyForSync = onRetry,
                )
            }

            // On the Following page the key is always Following, with no search query, search
            // input, feed model or retry callback, and the deeplink and empty-list flags are fixed
            // to false.
            1 -> {
                val followingClipKey = clipKey.copy(
                    type = ClipKey.Type.Following,
                )
                // Unlike page 0, this page reads selectedTab and isPlayingState, and it passes as
                // syncIcons a LaunchPagerSyncAction that is built anew on each composition. The
                // setters are remembered per state object, so they keep the same instance across
                // recompositions.
                ClipListScreen(
                    searchQuery = "",
                    clipKey = followingClipKey,
                    searchInput = null,
                    isCurrentScreen = pagerState.currentPage == 1 &&
                            !skipAutoplay &&
                            uiState.bottomSheetState is ClosedSheet,
                    feedModel = null,
                    theme = uiState.theme,
                    clipsState = embeddedState,
                    pagerConfig = pagerConfig,
                    showingEmptyList = false,
                    isFeedEmpty = showBanner,
                    isOpenedFromDeeplink = false,
                    openedReason = openedReasonState.value,
                    followStatus = followStatus,
                    tabModel = tabModel,
                    navigationState = navigationState,
                    onScrollFractionChanged = remember(scrollFraction) { FloatStateSetter(scrollFraction) },
                    tabActions = tabActions,
                    callbacks = callbacks,
                    scrollHandler = scrollHandler,
                    navigationEvents = navigationEvents,
                    syncIcons = LaunchPagerSyncAction(scope, tabModel, pagerState, embeddedState),
                    selectedTab = selectedTab.intValue,
                    onSetTab = remember(selectedTab) { IntStateSetter(selectedTab) },
                    onRetry = null,
                    isPlaying = isPlayingState.value,
                    onLoadingChanged = onLoadingChanged,
                    onPageChanged = onTabChanged,
                    onItemAction = onPageChanged,
                    onLoadMore = onItemAction,
                    isAdCurrentlyVisible = uiState.nonSkippableAdsProgress.showNonSkippableCountdown,
                    onReadyForSync = onRetry,
                )
            }
        }
    }
}
