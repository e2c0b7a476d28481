package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.list.ClipListDirection
import com.torsano.cliprefactoring.presentation.clip.list.PageIndexSetter
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.pager.Closed
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ClickHandler
import kotlinx.coroutines.CoroutineScope

/**
 * One page of the tabs pager: page 0 is the main feed, page 1 the Following feed, each a clip
 * list; any other page shows nothing. The close button sits over the list.
 */
@Composable
internal fun ClipTabPage(
    page: Int,
    pagerState: PagerState,
    clipKey: ClipKey,
    startClipId: String,
    state: ClipTabsState,
    searchInput: SearchInput?,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    openedReason: OpenedReason,
    openingReason: MutableState<OpenedReason>,
    isAdjacentToForYou: Boolean,
    editVideoMirrored: Boolean,
    isLaunchedFromNotification: Boolean,
    isFollowableLayoutOpen: Boolean,
    followStatus: FollowCategoryStatusModel?,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    clipStateHolder: ClipStateHolder,
    onCategoryNavigate: ClipNavigator,
    onBackPressed: ClipBackNavigator,
    titleAlpha: MutableFloatState,
    feedPageIndex: MutableIntState,
    categoryPageIndex: MutableIntState,
    hasSwipedBetweenTabs: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    onClipChanged: (ClipModel) -> Unit,
    onFollowableBoundsChanged: (Rect) -> Unit,
    onOpenFollowable: () -> Unit,
    onClosePressed: () -> Unit,
    onCategorySelected: (StorytellerCategory) -> Unit,
    onUpdateCurrentClipId: (String) -> Unit,
    onMediaLoadingEvent: (MediaLoadingEvent) -> Unit,
    onClipStarted: ((ClipEvents, ClipsEventMetaData) -> Unit)?,
    onProgressTap: () -> Unit
) {
    if (page != 0 && page != 1) return
    val activity = LocalContext.current as Activity
    // The screen's view model, already created with its factory by ClipTabsDirection.
    val viewModel: ClipTabsViewModel = viewModel()
    val isFeedPage = page == 0
    val pageClipKey = clipKey.copy(
        // With a single page the feed keeps the Default type; Following keeps its own type.
        type = when {
            !isFeedPage -> ClipKey.Type.Following
            pagerState.pageCount == 1 -> ClipKey.Type.Default
            else -> ClipKey.Type.ForYou
        }
    )
    val pageIndex = if (isFeedPage) feedPageIndex else categoryPageIndex
    val closeAction = remember { ClickHandler(onClosePressed, false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                // Only the page in view gives the area the followable panel covers.
                if (pagerState.currentPage == page) onFollowableBoundsChanged(coordinates.boundsInRoot())
            }
    ) {
        ClipListDirection(
            // Following always starts without a start clip, search input or preloaded feed; the
            // preloaded feed is not handed on when opened from a deeplink.
            startClipId = if (isFeedPage) startClipId else "",
            clipKey = pageClipKey,
            searchInput = if (isFeedPage) searchInput else null,
            // A page plays only while it is the pager's page, the followable panel is closed and
            // no bottom sheet is open.
            isSearching = pagerState.currentPage == page &&
                    !isFollowableLayoutOpen &&
                    state.bottomSheetState is Closed,
            feed = if (isFeedPage && !openedReason.isDeeplink()) state.clipFeedModel else null,
            theme = state.theme,
            embeddedState = embeddedClipsState,
            clipStateHolder = clipStateHolder,
            useExternalId = isFeedPage && isAdjacentToForYou,
            allowRefresh = editVideoMirrored,
            isFullScreen = isFeedPage && isLaunchedFromNotification,
            openedReason = openingReason.value,
            followCategoryStatusModel = followStatus ?: state.followCategoryStatusModel,
            clipAnalyticsHolder = clipAnalyticsHolder,
            onCategoryNavigate = onCategoryNavigate,
            // Pulling to refresh fades the tabs header out.
            onUpdatePullToRefreshProgress = { progress -> titleAlpha.floatValue = progress.toFloat() },
            onOpenFollowableCategory = OpenFollowableCategoryAction(onCategorySelected, onOpenFollowable),
            onUpdateCurrentClip = ClipTabActions(onClipChanged),
            onClickAction = ClickActionHandler(viewModel, activity),
            onBackPressed = onBackPressed,
            initialIndex = pageIndex.intValue,
            onPageReported = remember(pageIndex) { PageIndexSetter(pageIndex) },
            isDragEnabled = !isFeedPage && hasSwipedBetweenTabs.value,
            onClipChanged = { clip -> onUpdateCurrentClipId(clip.id) },
            onShare = null,
            onSwipe = null,
            onReport = null,
            // While a non-skippable ad counts down, a refresh request flashes its bar instead.
            isDismissable = state.nonSkippableAdsProgress.isCountdownActive,
            onDragStart = onProgressTap,
        )

        TopRightActions(
            modifier = Modifier.align(Alignment.TopEnd),
            onCloseFocusChanged = { closeAction.selected = it },
            embeddedClipsState = embeddedClipsState,
            searchInput = searchInput,
            state = state,
            closeAction = closeAction
        )
    }
}
