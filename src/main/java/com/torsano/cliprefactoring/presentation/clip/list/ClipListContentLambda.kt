/*
 * Bundles every value and callback that the clip list success screen needs into one object, so the
 * list can be rendered through a single composable call. Each constructor argument is stored
 * unchanged and forwarded in the same order to ClipListSuccessScreen when the object is invoked.
 * The object holds no state or logic of its own. The values it shows are the ones captured when it
 * was built, so a new instance is needed for the screen to see new values.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabsState
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

/**
 * Several callbacks share a type, so the compiler cannot tell them apart if the order is wrong.
 * These include onAdClick, onShareClick and onFollowClick, which all take a String; onItemVisible
 * and onSwipe, which both take two Ints; and onRetry, onEmptyRetry, onScrollEnd, onCreate and
 * onBack, which all take no arguments.
 */
internal class ClipListContentLambda(
    private val feedId: String,
    private val clipKey: ClipKey,
    private val listState: ClipListState,
    private val clipExtras: Map<String, Any>,
    private val isFullScreen: Boolean,
    private val searchInput: SearchInput?,
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val viewportMetrics: ClipStateHolder,
    private val isLoading: Boolean,
    private val hasMore: Boolean,
    private val pageSize: Int,
    private val followCategoryStatus: FollowCategoryStatusModel,
    private val presentationConfig: ClipAnalyticsHolder,
    private val onClipClick: (ClipModel) -> Unit,
    private val onRefresh: (OpenedReason) -> Unit,
    private val onRetry: () -> Unit,
    private val onClipViewed: (String) -> Unit,
    private val onPageChanged: (Int, ClipTabSwipeReason) -> Unit,
    private val onClipIdSelected: (String) -> Unit,
    private val onTabChange: (Int) -> Unit,
    private val tabsState: ClipTabsState,
    private val clipModelUpdater: (ClipModel?) -> Unit,
    private val goBackCallback: ClipBackNavigator,
    private val onAdClick: (String) -> Unit,
    private val onActionClick: (Int, Action) -> Unit,
    private val onEmptyRetry: () -> Unit,
    private val onShareClick: (String) -> Unit,
    private val onFollowClick: (String) -> Unit,
    private val onLikeToggle: (String, Boolean) -> Unit,
    private val onCommentClick: (ClipModel) -> Unit,
    private val onScrollEnd: () -> Unit,
    private val onCreate: () -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val onReport: (ClipModel) -> Unit,
    private val onItemVisible: (Int, Int) -> Unit,
    private val onPlayToggle: (Int) -> Unit,
    private val onSwipe: (Int, Int) -> Unit,
    private val isTabActive: Boolean,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so this order must match the screen's parameter
        // list exactly. Reordering either side can silently swap callbacks of the same type.
        ClipListSuccessScreen(
            feedId, clipKey, listState, clipExtras,
            isFullScreen, searchInput, embeddedState, viewportMetrics,
            isLoading, hasMore, pageSize, followCategoryStatus, presentationConfig,
            onClipClick, onRefresh, onRetry, onClipViewed,
            onPageChanged, onClipIdSelected, onTabChange,
            tabsState, clipModelUpdater,
            goBackCallback, onAdClick, onActionClick,
            onEmptyRetry, onShareClick, onFollowClick, onLikeToggle,
            onCommentClick, onScrollEnd, onCreate, onDismiss,
            onReport, onItemVisible, onPlayToggle, onSwipe,
            isTabActive, onBack
        )
    }
}
