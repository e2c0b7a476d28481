/*
 * Shows one clip feed as a full-screen vertical pager and ties it to its view model, the host
 * lifecycle and an optional embedded host. ClipListDirection builds the dependency component and a
 * ClipListViewModel keyed by the clip key. It forwards resume, pause and dispose to that view
 * model and wraps its methods in handler objects that are passed down. ClipListScreen picks one
 * view from the list state: a loading spinner, an error with a refresh button, an empty screen for
 * an empty Following feed, or ClipListSuccessScreen when clips exist. ClipListSuccessScreen owns
 * the PagerState, works out the opening page and turns page changes into tracking, paging and
 * swipe callbacks. ReloadStateEffects reacts to ClipStateHolder events, and
 * EmbeddedStateListenerEffects reacts to the embedded state.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.math.abs
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.clip.isEmpty
import com.torsano.cliprefactoring.domain.model.clip.isNotEmpty
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.components.ClipRefreshButton
import com.torsano.cliprefactoring.presentation.clip.components.ClipLoadingState
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.tabs.ClickActionHandler
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabActions
import com.torsano.cliprefactoring.presentation.clip.tabs.OpenFollowableCategoryAction
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.common.disableScroll
import com.torsano.ui.compose.components.clips.EmptyContentScreen
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.di.compose.clips.ClipDependencyProvider
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@Composable
internal fun ClipListDirection(
    startClipId: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    isSearching: Boolean,
    feed: ClipFeedModel?,
    theme: UiTheme.Theme?,
    embeddedState: StorytellerEmbeddedClipsState?,
    clipStateHolder: ClipStateHolder,
    useExternalId: Boolean,
    allowRefresh: Boolean,
    isFullScreen: Boolean,
    openedReason: OpenedReason,
    followCategoryStatusModel: FollowCategoryStatusModel,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    onCategoryNavigate: ClipNavigator,
    onUpdatePullToRefreshProgress: (Int) -> Unit,
    onOpenFollowableCategory: OpenFollowableCategoryAction,
    onUpdateCurrentClip: ClipTabActions,
    onClickAction: ClickActionHandler,
    onBackPressed: ClipBackNavigator,
    onStartClipReset: (() -> Unit)? = null,
    initialIndex: Int,
    onPageReported: ((Int) -> Unit)?,
    onRetry: () -> Unit = {},
    isDragEnabled: Boolean = false,
    onClipChanged: ((ClipModel) -> Unit)?,
    onShare: ((ClipModel?) -> Unit)?,
    onSwipe: ((ClipModel?) -> Unit)?,
    onReport: ((ClipKey, ClipModel?) -> Unit)?,
    isDismissable: Boolean,
    onDragStart: (() -> Unit)?,
) {
    // The factory gets the opening inputs: start clip, key, feed, search input, theme, screen
    // mode, opened reason and analytics holder. The resulting component is the only input to
    // ClipViewModelFactory below.
    val component =
        rememberComponent<ClipDependencyProvider>(
            factory =
                ClipListContentFactory(
                    startClipId,
                    clipKey,
                    feed,
                    searchInput,
                    theme,
                    isFullScreen,
                    openedReason,
                    clipAnalyticsHolder = clipAnalyticsHolder,
                ),
        )
    // Keyed by clipKey.key(), so each key gets its own view model in the owner's store. Two lists
    // built with the same key in one owner share one instance.
    val viewModel: ClipListViewModel =
        viewModel(key = clipKey.key(), factory = ClipViewModelFactory(component))
    // The list state decides which branch ClipListScreen shows. The banner state is passed on as
    // the per-clip map of bottom banner ad states.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val bannerState by viewModel.bannerState.collectAsStateWithLifecycle()

    // Runs at first composition and again whenever openedReason changes, so the view model gets
    // each new reason.
    LaunchedEffect(openedReason) {
        viewModel.setOpenedReason(openedReason)
    }

    EmbeddedStateListenerEffects(
        state,
        embeddedState,
        onBackPressed,
    )

    // Paired with the pause effect below, so the view model hears every resume and pause of the
    // host lifecycle while this composable is shown.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.resumeClipList()
    }

    // This event will be called for on pause
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        viewModel.setAction(ClipListAction.PauseTimer)
    }

    // Keyed on Unit, so the feed is cleared only when this composable leaves composition, not on
    // recomposition. The clear passes isClearClicked = false.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.clearClipFeed(isClearClicked = false)
        }
    }

    // Each view model call is wrapped in a small handler object, so the screens below reach the
    // view model only through these handlers and plain lambdas. The third argument of
    // ClipModelUpdateLambda forwards the current clip to onClipChanged only when a searchInput is
    // set. It reads viewModel.state.value at call time, not the collected state.
    ClipListScreen(
        startClipId = startClipId,
        clipKey = clipKey,
        listState = state,
        isSearching = isSearching,
        clipStatusMap = bannerState,
        searchInput = searchInput,
        embeddedState = embeddedState,
        clipStateHolder = clipStateHolder,
        useExternalId = useExternalId,
        allowRefresh = allowRefresh,
        initialIndex = initialIndex,
        followCategoryStatus = followCategoryStatusModel,
        clipAnalyticsHolder = clipAnalyticsHolder,
        onPageReported = onPageReported,
        resetFeed = ResetClipFeedOnOpen(viewModel),
        loadClips = LoadClipsIfNeeded(viewModel),
        pageChangedHandler = ClipPageChangedHandler(viewModel),
        categoryNavigation = CategoryNavigationHandler(clipKey, onCategoryNavigate),
        clipIdSelected = ClipIdSelectedLambda(viewModel),
        onPullToRefreshProgress = onUpdatePullToRefreshProgress,
        onOpenFollowableCategory = onOpenFollowableCategory,
        clipModelUpdater = ClipModelUpdateLambda(
            viewModel,
            onUpdateCurrentClip,
            { if (searchInput != null) viewModel.state.value.currentClip?.let { onClipChanged?.invoke(it) } },
            clipAnalyticsHolder,
            clipKey,
            searchInput,
            viewModel.state.collectAsStateWithLifecycle(),
        ),
        onBackPressed = onBackPressed,
        actionClick = ActionClickLambda(onClickAction, viewModel),
        secondaryActionClick = SecondaryActionClickLambda(onClickAction, viewModel),
        onStartClipReset = onStartClipReset,
        onLike = viewModel::setLikeOrDislike,
        onActionClick = onClickAction,
        onRetry = onRetry,
        onPullAction = { viewModel.setAction(ClipListAction.PullToRefresh) },
        onScrollEnd = { viewModel.setAction(ClipListAction.EndOfTheClips) },
        onShare = onShare,
        previousClipTracker = PreviousClipTracker(viewModel),
        clipViewTracker = ClipViewTracker(viewModel),
        onComment = ClipIdHandler(viewModel),
        onSwipe = onSwipe,
        onReport = onReport,
        isDragEnabled = isDragEnabled,
        isDismissable = isDismissable,
        onDragStart = onDragStart,
    )
}

@Composable
private fun ClipListScreen(
    startClipId: String,
    clipKey: ClipKey,
    listState: ClipListState,
    clipStatusMap: Map<String, BottomBannerAdState>,
    isSearching: Boolean,
    searchInput: SearchInput?,
    embeddedState: StorytellerEmbeddedClipsState?,
    clipStateHolder: ClipStateHolder,
    useExternalId: Boolean,
    allowRefresh: Boolean,
    initialIndex: Int,
    followCategoryStatus: FollowCategoryStatusModel,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    onPageReported: ((Int) -> Unit)?,
    resetFeed: ResetClipFeedOnOpen,
    loadClips: LoadClipsIfNeeded,
    pageChangedHandler: ClipPageChangedHandler,
    categoryNavigation: CategoryNavigationHandler,
    clipIdSelected: ClipIdSelectedLambda,
    onPullToRefreshProgress: (Int) -> Unit,
    onOpenFollowableCategory: OpenFollowableCategoryAction,
    clipModelUpdater: ClipModelUpdateLambda,
    actionClick: ActionClickLambda,
    secondaryActionClick: SecondaryActionClickLambda,
    onBackPressed: ClipBackNavigator,
    onStartClipReset: (() -> Unit)? = null,
    previousClipTracker: PreviousClipTracker,
    clipViewTracker: ClipViewTracker,
    onActionClick: ClickActionHandler,
    onRetry: () -> Unit = {},
    onScrollEnd: () -> Unit,
    onPullAction: () -> Unit,
    isDragEnabled: Boolean,
    onLike: (String, Boolean) -> Unit,
    onShare: ((ClipModel?) -> Unit)?,
    onComment: ClipIdHandler,
    onDismissAction: (ClipModel?, Int?) -> Unit = { _, _ -> },
    onSwipe: ((ClipModel?) -> Unit)?,
    onReport: ((ClipKey, ClipModel?) -> Unit)?,
    isDismissable: Boolean,
    onDragStart: (() -> Unit)?,
) {
    // The when takes the first true case, so loading wins over error, and error wins over the
    // empty Following case.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when {
            listState.isLoading -> {
                ClipLoadingState(color = Color(listState.theme.colors.primary))
            }

            listState.isError -> {
                // Only while the error view is composed, a Refresh from the state holder reloads
                // the feed the same way the button does. Close and message events are ignored
                // here.
                LaunchedEffect(clipStateHolder.events.asSharedFlow()) {
                    clipStateHolder.events.collectLatest { event ->
                        when (event) {
                            is ClipStateHolder.ClipEvent.Refresh -> resetFeed.invoke(OpenedReason.RELOAD_METHOD)
                            is ClipStateHolder.ClipEvent.CloseStoryller -> Unit
                            is ClipStateHolder.ClipEvent.ShowMessage -> Unit
                        }
                    }
                }

                ClipRefreshButton(isVisible = true, onClick = { resetFeed.invoke(OpenedReason.RELOAD_METHOD) })
            }

            // Needs both a Following key and an empty feed. An empty feed of another type does not
            // match here and falls through to else.
            listState.clipKey.type == ClipKey.Type.Following && listState.clipFeed.isEmpty() -> {
                // Keyed on Unit, so it runs once each time this branch enters composition. It
                // first asks for the end of the clips, then waits on state holder events until the
                // branch leaves. A Refresh calls onStartClipReset before the reload.
                LaunchedEffect(Unit) {
                    onScrollEnd.invoke()
                    clipStateHolder.events.collectLatest { event ->
                        if (event is ClipStateHolder.ClipEvent.Refresh) {
                            onStartClipReset?.invoke()
                            resetFeed.invoke(OpenedReason.RELOAD_METHOD)
                        }
                    }
                }
                LaunchedEffect(isSearching) {
                    if (isSearching) {
                        // While searching, listeners get a null clip so they drop the previous one.
                        clipModelUpdater.invoke(null)
                    }
                }
                // Empty-screen actions pass through ActionMapper to actionClick, which also holds
                // the view model.
                EmptyContentScreen(
                    buttonsTheme = listState.theme.buttons,
                    onEmptyActionClick = ActionMapper { actionClick(it) },
                    settingsTheme = listState.settingsTheme,
                )
            }

            else -> {
                val clipFeed = listState.clipFeed
                // An empty non-Following feed skips the pager entirely and leaves the box blank.
                if (clipFeed.isNotEmpty()) {
                    // Scope used to defer onScrollEnd for Following lists. It is cancelled when
                    // this branch leaves composition.
                    val coroutineScope = rememberCoroutineScope()

                    // Runs at first composition and on each change of isDragEnabled, but acts only
                    // for Following keys. When enabled it sends PullToRefresh. When disabled it
                    // reloads the feed and then sends EndOfTheClips, in that order.
                    LaunchedEffect(isDragEnabled) {
                        if (clipKey.isFollowing()){
                            if (isDragEnabled) {
                                onPullAction()
                            } else {
                                resetFeed.invoke(OpenedReason.RELOAD_METHOD)
                                onScrollEnd()
                            }
                        }
                    }

                    ClipListSuccessScreen(
                        startClipId = startClipId,
                        clipKey = clipKey,
                        listState = listState,
                        clipStatusMap = clipStatusMap,
                        isSearching = isSearching,
                        searchInput = searchInput,
                        embeddedState = embeddedState,
                        clipStateHolder = clipStateHolder,
                        useExternalId = useExternalId,
                        allowRefresh = allowRefresh,
                        initialIndex = initialIndex,
                        followCategoryStatus = followCategoryStatus,
                        clipAnalyticsHolder = clipAnalyticsHolder,
                        onPageReported = onPageReported,
                        resetFeed = resetFeed,
                        loadClips = loadClips,
                        pageChangedHandler = pageChangedHandler,
                        categoryNavigation = categoryNavigation,
                        clipIdSelected = clipIdSelected,
                        onPullToRefreshProgress = onPullToRefreshProgress,
                        onOpenFollowableCategory = onOpenFollowableCategory,
                        clipModelUpdater = clipModelUpdater,
                        onBackPressed = onBackPressed,
                        actionClick = actionClick,
                        secondaryActionClick = secondaryActionClick,
                        onStartClipReset = onStartClipReset,
                        previousClipTracker = previousClipTracker,
                        clipViewTracker = clipViewTracker,
                        onLike = onLike,
                        onActionClick = onActionClick,
                        onRetry = onRetry,
                        onScrollEnd = {
                            if (clipKey.isFollowing()) {
                                // For Following keys, onScrollEnd runs in a new coroutine on the
                                // scope above instead of inside the caller. Other keys call it
                                // directly.
                                coroutineScope.launch {
                                    onScrollEnd()
                                }
                            } else {
                                onScrollEnd()
                            }
                        },
                        onShare = onShare,
                        onComment = onComment,
                        onDismissAction = onDismissAction,
                        onSwipe = onSwipe,
                        onReport = onReport,
                        isDismissable = isDismissable,
                        onDragStart = onDragStart,
                    )
                }
            }
        }
    }
}

@Composable
private fun ClipListSuccessScreen(
    startClipId: String,
    clipKey: ClipKey,
    listState: ClipListState,
    clipStatusMap: Map<String, BottomBannerAdState>,
    isSearching: Boolean,
    searchInput: SearchInput?,
    embeddedState: StorytellerEmbeddedClipsState?,
    clipStateHolder: ClipStateHolder,
    useExternalId: Boolean,
    allowRefresh: Boolean,
    initialIndex: Int,
    followCategoryStatus: FollowCategoryStatusModel,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    onPageReported: ((Int) -> Unit)?,
    resetFeed: ResetClipFeedOnOpen,
    loadClips: LoadClipsIfNeeded,
    pageChangedHandler: ClipPageChangedHandler,
    categoryNavigation: CategoryNavigationHandler,
    clipIdSelected: ClipIdSelectedLambda,
    onPullToRefreshProgress: (Int) -> Unit,
    onOpenFollowableCategory: OpenFollowableCategoryAction,
    clipModelUpdater: ClipModelUpdateLambda,
    onBackPressed: ClipBackNavigator,
    actionClick: ActionClickLambda,
    secondaryActionClick: SecondaryActionClickLambda,
    onStartClipReset: (() -> Unit)? = null,
    previousClipTracker: PreviousClipTracker,
    clipViewTracker: ClipViewTracker,
    onLike: (String, Boolean) -> Unit,
    onActionClick: ClickActionHandler,
    onRetry: () -> Unit = {},
    onScrollEnd: () -> Unit,
    onShare: ((ClipModel?) -> Unit)?,
    onComment: ClipIdHandler,
    onDismissAction: ((ClipModel?, Int?) -> Unit)? = null,
    onSwipe: ((ClipModel?) -> Unit)?,
    onReport: ((ClipKey, ClipModel?) -> Unit)?,
    isDismissable: Boolean,
    onDragStart: (() -> Unit)?,
) {
    // Reached only from the branch that checked clipFeed.isNotEmpty(). The !! throws if the feed
    // is null.
    val clipFeed = listState.clipFeed!!
    val size = clipFeed.clips.size

    // Page the pager opens on: the start clip if given, else the initial index when it is in range
    val startIndex =
        remember(startClipId, initialIndex) {
            // The search runs when a start clip is given, or when initialIndex is 0, negative or
            // not below size. Only a positive in-range index with no start clip is used as given.
            // Example: size 10, no start clip and initialIndex 3 gives page 3. Under the same
            // conditions, initialIndex 12 triggers the search, and with no match the result is
            // page 0.
            if (startClipId.isNotEmpty() || initialIndex <= 0 || initialIndex >= size) {
                clipFeed.clips.indexOfFirst { clip ->
                    if (clipKey.categoryId == null) {
                        // With no category, useExternalId selects which clip field is compared.
                        // With a category, the internal id is always compared.
                        if (useExternalId) clip.externalId == startClipId else clip.id == startClipId
                    } else {
                        clip.id == startClipId
                    }
                }.also {
                    // onRetry fires during this computation whenever a start clip id was given,
                    // whether or not it was found. It fires again only if a key of the remember
                    // changes.
                    if (startClipId.isNotEmpty()) {
                        onRetry.invoke()
                    }
                }.let { index ->
                    if (index == -1) 0 else index
                }
            } else {
                initialIndex
            }
        }

    // rememberPagerState takes a page-count function. A new one is built only when the clip count
    // changes.
    val pageCount = remember(size) { IntConstantLambda(size) }
    val pagerState =
        rememberPagerState(
            initialPage = startIndex,
            pageCount = pageCount,
        )

    // currentPage mirrors the pager's page inside the page collector below, and currentClipId
    // holds the clip id at that page. lastClipId holds a settled page index set through
    // ReloadStateEffects and is cleared once consumed.
    var currentPage by remember { mutableIntStateOf(startIndex) }
    var currentClipId = remember { mutableStateOf(clipFeed.clips.getOrNull(startIndex)?.id) }
    var lastClipId = remember { mutableStateOf<Int?>(null) }

    val actionDispatcher = ActionDispatcherLocal.current
    val coroutineScope = rememberCoroutineScope()
    // Next and previous page are key-navigation targets of the dispatcher. Each click launches
    // its own scroll, so a later click does not cancel a scroll already in progress.
    val pageHandlers = remember {
        // Targets are computed from pagerState.currentPage at click time, so each click moves one
        // page from wherever the pager is.
        listOf(
            ClickHandler({ coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) } }, false),
            ClickHandler({ coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) } }, false),
        )
    }
    // Registers both handlers on the dispatcher. It unregisters them on dispose or when
    // ActionDispatcherLocal yields a different dispatcher. A null dispatcher registers nothing.
    DisposableEffect(actionDispatcher) {
        pageHandlers.forEach { actionDispatcher?.register(it) }
        onDispose { pageHandlers.forEach { actionDispatcher?.unregister(it) } }
    }

    // Restarts on each page change, and snapshotFlow emits the current page when collection
    // starts. So onPageReported hears the start page and then every new page.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage }.collectLatest { index ->
            onPageReported?.invoke(index)
        }
    }

    // The effect restarts whenever scrolling starts or stops or the page changes, and snapshotFlow
    // first emits the current scroll flag. So onSwipe fires once scrolling has stopped, including
    // at first composition for the opening page.
    LaunchedEffect(pagerState.isScrollInProgress, pagerState.currentPage) {
        snapshotFlow { pagerState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrolling ->
                if (isScrolling.not()) {
                    val latestPage = pagerState.currentPage
                    // A page past the end of the feed ends this emission without calling onSwipe.
                    val clip = clipFeed.clips.getOrNull(latestPage) ?: return@collect
                    onSwipe?.invoke(clip)
                }
            }
    }

    // A pull resets the feed with PULL_TO_REFRESH. listState.isRefreshing keeps the indicator in
    // its refreshing state until the view model reports otherwise.
    val pullRefreshState = rememberPullRefreshState(listState.isRefreshing, { resetFeed.invoke(OpenedReason.PULL_TO_REFRESH) })

    // Observe events from ClipStateHolder
    ReloadStateEffects(
        isRefreshing = listState.isRefreshing,
        clipStateHolder = clipStateHolder,
        clipKey = clipKey,
        clipFeed = clipFeed,
        pagerState = pagerState,
        clipAnalyticsHolder = clipAnalyticsHolder,
        resetFeed = resetFeed,
        onStartClipReset = onStartClipReset,
        onBackPressed = onBackPressed,
        onLike = onLike,
        onPageSettled = { index -> lastClipId.value = index },
        isDragEnabled = isDismissable,
        onDragStart = onDragStart,
    )

    // toInt truncates the progress value, so 0.8 reports 0 and 1.3 reports 1.
    LaunchedEffect(pullRefreshState.progress) {
        onPullToRefreshProgress.invoke(pullRefreshState.progress.toInt())
    }

    // Each distinct page, including the one present when collection starts, calls loadClips. A new
    // pagingConfig restarts the collection, which calls loadClips again for the current page.
    LaunchedEffect(listState.pagingConfig) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged()
            .collectLatest { lastIndex ->
                loadClips.invoke()
            }
    }

    // The pull-refresh gesture is attached only to lists with no category and with allowRefresh
    // set.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .conditional(
                    clipKey.categoryId == null && allowRefresh,
                    { pullRefresh(pullRefreshState) },
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Runs once per distinct page. It reports the clip at the index held in lastClipId as the
        // previous clip, clears that index, updates currentClipId, counts a view of the new clip
        // and calls pageChangedHandler with the new and previous clips. Example: with lastClipId
        // at 2 and the pager on 3, previousClipTracker gets clips[2].id, clipViewTracker gets
        // clips[3].id, and pageChangedHandler gets clips[3] and clips[2].
        LaunchedEffect(pagerState.currentPage) {
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged()
                .collect { pageIndex ->
                    currentPage = pageIndex
                    // Read before it is cleared below, so the pageChangedHandler call at the end
                    // can still look up the previous clip.
                    val lastIndex = lastClipId.value
                    if (lastIndex != null) {
                        // An index outside the current feed is not tracked, only cleared.
                        if (lastIndex >= 0 && lastIndex < clipFeed.clips.size){
                            previousClipTracker.invoke(clipFeed.clips[lastIndex].id)
                        }

                        lastClipId.value = null
                    }

                    if (currentClipId.value != clipFeed.clips.getOrNull(currentPage)?.id) {
                        currentClipId.value = clipFeed.clips.getOrNull(currentPage)?.id
                    }

                    // A page past the end of the feed gives null, which skips both view tracking
                    // and pageChangedHandler.
                    val trackedClip = clipFeed.clips.getOrNull(currentPage)
                    trackedClip?.let { clipViewTracker.invoke(it.id) }

                    trackedClip?.let { pageChangedHandler.invoke(it, lastIndex?.let(clipFeed.clips::getOrNull)) }
                }
        }

        // With a single clip, vertical scrolling is turned off so that one page cannot be dragged.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .disableScroll(
                        size == 1,
                        Orientation.Vertical,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the visible page is composed, since beyondViewportPageCount is 0. A dismissable
            // list turns off user paging, so pages can then change only through the dispatcher's
            // next and previous page targets.
            VerticalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .then(
                            if (isDismissable) {
                                // Only dismissable lists get this detector. It watches horizontal
                                // movement while userScrollEnabled stays off for them.
                                Modifier.pointerInput(Unit) {
                                    // Both values are local to this pointerInput block and are
                                    // reset at the start, end and cancel of each gesture, so each
                                    // gesture can trigger at most once.
                                    var totalDrag by mutableFloatStateOf(0f)
                                    var triggered = false
                                    detectDragGestures(
                                        onDragStart = {
                                            totalDrag = 0f
                                            triggered = false
                                        },
                                        onDragEnd = {
                                            totalDrag = 0f
                                            triggered = false
                                        },
                                        onDragCancel = {
                                            totalDrag = 0f
                                            triggered = false
                                        },
                                        onDrag = { change, dragAmount ->
                                            if (!triggered) {
                                                // Until the trigger, every move is consumed and
                                                // added up. After it, moves pass on unconsumed.
                                                change.consume() // prevent further processing
                                                totalDrag += dragAmount.x
                                                // Only the horizontal part counts, summed with its
                                                // sign. Example: moves of +20, +20 and +15 reach 55
                                                // and trigger on the third. Moves of +30 then -30
                                                // sum back to 0 and do not trigger.
                                                if (abs(totalDrag) > 50f) {
                                                    onDragStart?.invoke()
                                                    triggered = true
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                Modifier
                            }
                        ),
                beyondViewportPageCount = 0,
                userScrollEnabled = !isDismissable,
                key = ClipIdAtPositionResolver(clipFeed),
            ) { index ->
                ClipListPagerContent(
                    isActive = isSearching,
                    stories = embeddedState,
                    pagerState = pagerState,
                    clipFeed = clipFeed,
                    onClipPlaybackChange = clipModelUpdater,
                    state = listState,
                    followCategoryStatus = followCategoryStatus,
                    page = index,
                    clipStatusMap = clipStatusMap,
                    onClipAction = { onShare?.invoke(it) },
                    onNavigate = categoryNavigation,
                    onCategoryAction = { categoryNavigation(it, clipFeed.clips[index].id) },
                    searchInput = searchInput,
                    onLoadMore = onScrollEnd,
                    onClipShown = { clipIdSelected(it.id) },
                    onClipHidden = {},
                    onPageChanged = pageChangedHandler,
                    onClipSettled = { _, _ -> },
                    onCategoryChanged = categoryNavigation,
                )
            }

        }

        // The gesture needs no category and allowRefresh, but the indicator is drawn only when
        // there is also no searchInput.
        if (clipKey.categoryId == null && allowRefresh && searchInput == null) {
            PullRefreshIndicator(
                listState.isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
private fun EmbeddedStateListenerEffects(
    listState: ClipListState,
    embeddedState: StorytellerEmbeddedClipsState?,
    onBackPressed: ClipBackNavigator
) {
    // Observe GoBack action
    LaunchedEffect(Unit) {
        // With a null embeddedState, the ?. call returns at once and nothing is collected.
        embeddedState?.goBackState?.collect {
            // A go-back request from the embedded state goes back one route.
            onBackPressed.invoke(false)
        }
    }

    // Runs at first composition and whenever refreshing changes, but notifies only when not
    // refreshing. That means at start if idle, and after each refresh finishes.
    LaunchedEffect(listState.isRefreshing) {
        if (!listState.isRefreshing) {
            // The notifier gets the list state and the embedded state and runs in this effect's
            // coroutine scope.
            NotifyDataLoadSuspendLambda(listState, embeddedState).invoke(this)
        }
    }
}

@Composable
private fun ReloadStateEffects(
    isRefreshing: Boolean,
    clipStateHolder: ClipStateHolder,
    clipKey: ClipKey,
    clipFeed: ClipFeedModel,
    pagerState: PagerState,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    resetFeed: ResetClipFeedOnOpen,
    onStartClipReset: (() -> Unit)?,
    onBackPressed: ClipBackNavigator,
    onLike: (String, Boolean) -> Unit,
    onPageSettled: (settledIndex: Int) -> Unit,
    isDragEnabled: Boolean,
    onDragStart: (() -> Unit)?,
) {
    // This flag arms a reload after a dislike. No event sets it, since a Refresh carries no like
    // status. Once set, Entry 2 clears it and resets the feed once not refreshing, and Entry 1
    // stores the like while it is still set and loading has ended.
    val shouldStoreLikeOnReload = remember { mutableStateOf(false) }
    // loadingState is read through .value both as a key of Entry 1 and in its condition, so Entry
    // 1 reruns when loading flips.
    val loadingState = clipAnalyticsHolder.loadingState

    // Entry 1: Store the pending like once loading has finished
    LaunchedEffect(
        isRefreshing,
        pagerState.currentPage,
        loadingState.value,
        shouldStoreLikeOnReload.value,
    ) {
        // All three conditions must hold. The like is sent as false for the clip at the current
        // page, and a page past the end sends nothing.
        if (!isRefreshing && !loadingState.value && shouldStoreLikeOnReload.value) {
            clipFeed.clips.getOrNull(pagerState.currentPage)?.id?.let {
                onLike(it, false)
            }
        }
    }

    // Entry 2: Track page settled (executed whenever settled page or reload status changes)
    LaunchedEffect(isRefreshing, pagerState.currentPage, shouldStoreLikeOnReload.value) {
        // Nothing happens while refreshing. When idle with the flag unset, the pager's settledPage
        // is reported. With the flag set, the flag is cleared first and then the feed reloads, so
        // each arming causes one reload.
        if (isRefreshing.not()) {
            if (shouldStoreLikeOnReload.value.not()) {
                val index = pagerState.settledPage
                if (index >= 0) {
                    onPageSettled.invoke(index)
                }
            } else {
                shouldStoreLikeOnReload.value = false
                resetFeed(OpenedReason.RELOAD_METHOD)
            }
        }
    }

    // Entry 3: Observe events from ClipStateHolder
    LaunchedEffect(
        clipStateHolder.events.asSharedFlow(),
        pagerState.currentPage,
        isDragEnabled
    ) {
        // Restarts on each page change or change of isDragEnabled, and collectLatest cancels
        // handling of an event when the next one arrives. Unlike the error and empty branches, a
        // Refresh here does not call resetFeed.
        clipStateHolder.events.collectLatest { event ->
            when (event) {
                is ClipStateHolder.ClipEvent.Refresh -> {
                    onStartClipReset?.invoke()

                    // isDragEnabled is isDismissable from the caller, so only dismissable lists
                    // report a drag start on Refresh.
                    if (isDragEnabled) {
                        onDragStart?.invoke()
                    }
                }

                ClipStateHolder.ClipEvent.CloseStoryller -> {
                    // A close event from the state holder closes the player.
                    onBackPressed.invoke(true)
                }

                is ClipStateHolder.ClipEvent.ShowMessage -> Unit
            }
        }
    }
}
