/*
 * Builds the full-screen clips experience: a root composable gets a view model through a factory
 * and collects its state, then hands that state to a FollowableLayout. The layout's main content
 * is a horizontal pager of one or two clip tabs, and its second content is a followable-category
 * screen. ClipTabsScreen shows a loading state until the state holds a feed model, then
 * SuccessState draws the pager plus a header overlay with a countdown bar, a two-tab switcher or a
 * title. User actions travel back up as lambdas into the view model and the clip state holder.
 * While a non-skippable ad countdown is active, the followable swipe, pager scrolling, taps and
 * back presses are redirected to the progress handlers. The switcher measures its tab texts to
 * shorten long titles and to place an animated underline.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.presentation.clip.followablecategory.ClipFollowableCategoryDirection
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.clip.ClipSurface
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.compose.embedded.StorytellerFollowableCategoryCustomScreen
import com.torsano.ui.di.compose.clips.ClipTabsComponent
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.pager.progress.StoryAdCountdownBar
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ClickHandler
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.followablelayout.FollowableLayout
import com.torsano.ui.util.followablelayout.FollowableLayoutController
import com.torsano.ui.util.followablelayout.FollowableScreen
import com.torsano.ui.util.followablelayout.followableSwipeOffset
import com.torsano.ui.util.followablelayout.rememberFollowableLayoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Root of the screen, and the only place that talks to the view model. Every child gets plain
 * values and lambdas, and each lambda forwards to a vm method, the swipe controller or the
 * caller's callbacks.
 */
@Composable
internal fun ClipTabsDirection(
    startClipId: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    isAdjacentToForYou: Boolean,
    theme: UiTheme.Theme?,
    openedReason: OpenedReason,
    editVideoMirrored: Boolean,
    isLaunchedFromNotification: Boolean,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    clipStateHolder: ClipStateHolder,
    onCategoryNavigate: ClipNavigator,
    onBackPressed: ClipBackNavigator,
    onUpdateCurrentClipId: (String) -> Unit,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    onMediaLoadingEvent: (MediaLoadingEvent) -> Unit,
    onClipStarted: ((ClipEvents, ClipsEventMetaData) -> Unit)?,
    onFollowableLayoutVisibilityChange: ((Boolean) -> Unit)?,
    onClosePressed: (() -> Unit)?
) {
    val context = LocalContext.current
    // The cast needs LocalContext to be the Activity itself and throws otherwise. The activity is
    // passed to the view model on clip change and when the followable layout is dismissed.
    val activity = context as Activity

    // The component is built from the launch arguments and only feeds the view-model factory
    // below.
    val component: ClipTabsComponent = rememberComponent {
        ClipTabsComponent(theme, embeddedClipsState, context, startClipId, clipKey, searchInput, isLaunchedFromNotification, clipAnalyticsHolder)
    }
    // The factory is used only when no ClipTabsViewModel exists yet for the current
    // ViewModelStoreOwner, so later recompositions reuse the existing instance and its state.
    val vm: ClipTabsViewModel = viewModel(factory = ClipsViewModelFactory(component))
    // Collection runs only while the lifecycle is at least STARTED, so uiState can lag behind the
    // view model while the screen is stopped.
    val uiState = vm.state.collectAsStateWithLifecycle()
    val swipeState = rememberFollowableLayoutState(initialScreen = FollowableScreen.OpenScreen)
    val coroutineScope = rememberCoroutineScope()
    val followableBounds = remember { mutableStateOf<Rect?>(null) }

    // The followable tab is only offered for a plain feed that allows following
    val pageCount = if (uiState.value.clipFeedModel?.enableFollowing == true &&
        clipKey.categoryId == null &&
        !isLaunchedFromNotification
    ) 2 else 1

    // The pageCount lambda is read again as state changes, so the pager starts with one page. It
    // grows to two once a loaded feed has enableFollowing, no category is in the key and the
    // screen wasn't opened from a notification.
    val pagerState = rememberPagerState(initialPage = 0) { pageCount }

    // This is recomputed whenever the pager page or the countdown flag changes. Example: on page
    // 1, or on page 0 during an ad countdown, the followable swipe is disabled.
    val isSwipeEnabled = remember {
        derivedStateOf { pagerState.currentPage == 0 && !uiState.value.nonSkippableAdsProgress.isCountdownActive }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.onResume() }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { vm.onPause() }
    // Runs once when this composable enters composition, and again only if it leaves and
    // re-enters.
    LaunchedEffect(Unit) { vm.load() }

    LaunchedEffect(Unit) {
        // Launched in a coroutine tied to this composition, so the observation is cancelled when
        // the screen leaves composition.
        clipStateHolder.observeSwipeState(swipeState)
    }

    val isFollowableLayoutOpen = swipeState.isFollowableLayoutOpen.value
    // Keyed on the flag, so the callback fires on first composition with the initial value and
    // again on each open/close change.
    LaunchedEffect(isFollowableLayoutOpen) {
        onFollowableLayoutVisibilityChange?.invoke(isFollowableLayoutOpen)
    }

    // The embedded host learns of each change to the countdown flag, including the initial value.
    // Nothing happens without an embedded state.
    LaunchedEffect(uiState.value.nonSkippableAdsProgress.isCountdownActive) {
        embeddedClipsState?.setNonSkippableAdShowing(uiState.value.nonSkippableAdsProgress.isCountdownActive)
    }

    // Positional arguments in order: modifier, swipe controller, whether swiping is allowed, main
    // content, followable content, dismissal callback and the last reported bounds. The bounds
    // start as null until a page reports them.
    FollowableLayout(
        Modifier.fillMaxSize(),
        swipeState,
        isSwipeEnabled.value,
        {
            // Reading uiState inside the content lambda keeps state changes from recomposing the
            // whole layout call.
            val currentState = uiState.value
            ClipTabsScreen(
                pagerState = pagerState,
                startClipId = startClipId,
                clipKey = clipKey,
                state = currentState,
                isAdjacentToForYou = isAdjacentToForYou,
                searchInput = searchInput,
                embeddedClipsState = embeddedClipsState,
                editVideoMirrored = editVideoMirrored,
                isLaunchedFromNotification = isLaunchedFromNotification,
                isFollowableLayoutOpen = swipeState.isFollowableLayoutOpen.value,
                reason = openedReason,
                followStatus = currentState.followCategoryStatusModel,
                clipAnalyticsHolder = clipAnalyticsHolder,
                clipStateHolder = clipStateHolder,
                onCategoryNavigate = onCategoryNavigate,
                onBackPressed = onBackPressed,
                onRetry = { vm.onRetry() },
                onClipChanged = { clip -> vm.onClipChanged(activity, clip) },
                onFollowableBoundsChanged = { bounds -> followableBounds.value = bounds },
                onClose = { vm.onClose() },
                onOpenFollowable = { coroutineScope.launch { swipeState.open() } },
                onLoadFailed = { error -> vm.onLoadFailed(context, error) },
                onClosePressed = { onClosePressed?.invoke() },
                onPageChanged = { page -> vm.onPageChanged(page) },
                onCategorySelected = { category -> vm.onCategorySelected(category) },
                onUpdateCurrentClipId = onUpdateCurrentClipId,
                onMediaLoadingEvent = onMediaLoadingEvent,
                onClipStarted = onClipStarted,
                onProgressTap = { vm.onProgressTapped() },
                onProgressBack = { vm.onProgressBackPressed() }
            )
        },
        {
            // The followable screen stays empty until both a followable category and a current
            // clip exist. A delegate's custom screen, when present, replaces the default one.
            val currentState = uiState.value
            val category = currentState.followableCategory
            val clip = currentState.currentClip
            if (category != null && clip != null) {
                val delegate = currentState.delegate
                if (delegate != null) {
                    CustomFollowableScreen(delegate, swipeState, category)
                } else {
                    DefaultFollowableCategory(
                        swipeState = swipeState,
                        category = category,
                        categoryModel = currentState.followableCategoryModel,
                        theme = currentState.theme,
                        onDismiss = { coroutineScope.launch { swipeState.close() } }
                    )
                }
            }
        },
        { vm.onFollowableLayoutDismissed(activity, uiState.value.currentClip) },
        followableBounds.value
    )
}

/**
 * Switches on clipFeedModel. While it is null the loading/error state is shown with retry and
 * close; once set, SuccessState takes over with the same callbacks.
 */
@Composable
private fun ClipTabsScreen(
    pagerState: PagerState,
    startClipId: String,
    clipKey: ClipKey,
    state: ClipTabsState,
    isAdjacentToForYou: Boolean,
    searchInput: SearchInput?,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    editVideoMirrored: Boolean,
    isLaunchedFromNotification: Boolean,
    isFollowableLayoutOpen: Boolean,
    reason: OpenedReason,
    followStatus: FollowCategoryStatusModel?,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    clipStateHolder: ClipStateHolder,
    onCategoryNavigate: ClipNavigator,
    onBackPressed: ClipBackNavigator,
    onRetry: () -> Unit,
    onClipChanged: (ClipModel) -> Unit,
    onFollowableBoundsChanged: (Rect) -> Unit,
    onClose: () -> Unit,
    onOpenFollowable: () -> Unit,
    onLoadFailed: (Throwable) -> Unit,
    onClosePressed: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onCategorySelected: (StorytellerCategory) -> Unit,
    onUpdateCurrentClipId: (String) -> Unit,
    onMediaLoadingEvent: (MediaLoadingEvent) -> Unit,
    onClipStarted: ((ClipEvents, ClipsEventMetaData) -> Unit)?,
    onProgressTap: () -> Unit,
    onProgressBack: () -> Unit
) {
    ClipSurface {
        if (state.clipFeedModel == null) {
            ClipTabsLoadingState(
                state = state,
                embeddedClipsState = embeddedClipsState,
                onRetry = onRetry,
                onClose = onClose,
                onLoadFailed = onLoadFailed
            )
        } else {
            SuccessState(
                pagerState = pagerState,
                state = state,
                startClipId = startClipId,
                clipKey = clipKey,
                searchInput = searchInput,
                isAdjacentToForYou = isAdjacentToForYou,
                embeddedClipsState = embeddedClipsState,
                editVideoMirrored = editVideoMirrored,
                isLaunchedFromNotification = isLaunchedFromNotification,
                isFollowableLayoutOpen = isFollowableLayoutOpen,
                reason = reason,
                followStatus = followStatus,
                clipAnalyticsHolder = clipAnalyticsHolder,
                clipStateHolder = clipStateHolder,
                onPageChanged = onPageChanged,
                onCategoryNavigate = onCategoryNavigate,
                onClipChanged = onClipChanged,
                onFollowableBoundsChanged = onFollowableBoundsChanged,
                onOpenFollowable = onOpenFollowable,
                onBackPressed = onBackPressed,
                onClosePressed = onClosePressed,
                onCategorySelected = onCategorySelected,
                onUpdateCurrentClipId = onUpdateCurrentClipId,
                onMediaLoadingEvent = onMediaLoadingEvent,
                onClipStarted = onClipStarted,
                onProgressTap = onProgressTap,
                onProgressBack = onProgressBack
            )
        }
    }
}

/**
 * Draws the pager and a header overlay. This is only reached with a non-null clipFeedModel, which
 * the !! in the title branch below depends on.
 */
@Composable
private fun SuccessState(
    pagerState: PagerState,
    state: ClipTabsState,
    startClipId: String,
    clipKey: ClipKey,
    searchInput: SearchInput?,
    isAdjacentToForYou: Boolean,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    editVideoMirrored: Boolean,
    isLaunchedFromNotification: Boolean,
    isFollowableLayoutOpen: Boolean,
    reason: OpenedReason,
    followStatus: FollowCategoryStatusModel?,
    clipAnalyticsHolder: ClipAnalyticsHolder,
    clipStateHolder: ClipStateHolder,
    onPageChanged: (Int) -> Unit,
    onCategoryNavigate: ClipNavigator,
    onClipChanged: (ClipModel) -> Unit,
    onFollowableBoundsChanged: (Rect) -> Unit,
    onOpenFollowable: () -> Unit,
    onBackPressed: ClipBackNavigator,
    onClosePressed: () -> Unit,
    onCategorySelected: (StorytellerCategory) -> Unit,
    onUpdateCurrentClipId: (String) -> Unit,
    onMediaLoadingEvent: (MediaLoadingEvent) -> Unit,
    onClipStarted: ((ClipEvents, ClipsEventMetaData) -> Unit)?,
    onProgressTap: () -> Unit,
    onProgressBack: () -> Unit
) {
    // Passed to every page. The header fades against it with alpha 1 - value: 0 shows the header
    // fully, 1 hides it.
    val titleAlpha = remember { mutableFloatStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    // Distinguishes the effect's first run from real page changes.
    val isInitialPage = remember { mutableStateOf(true) }
    // A snapshot of the reason taken on first composition. Later changes to reason don't update
    // it, and pages get both this holder and the current reason.
    val openingReason = remember { mutableStateOf(reason) }
    // Both indices survive configuration changes and process recreation through rememberSaveable,
    // so each tab can resume at its last clip.
    val feedPageIndex = rememberSaveable { mutableIntStateOf(0) }
    val categoryPageIndex = rememberSaveable { mutableIntStateOf(0) }
    val hasSwipedBetweenTabs = remember { mutableStateOf(false) }

    // Runs on first composition and on each page change. Example: it starts on page 0 and only
    // clears isInitialPage. A later move to page 1, by swipe or tab click, sets
    // hasSwipedBetweenTabs. Every run reports the page to the view model.
    LaunchedEffect(pagerState.currentPage) {
        if (isInitialPage.value) {
            isInitialPage.value = false
        } else {
            hasSwipedBetweenTabs.value = true
        }
        onPageChanged(pagerState.currentPage)
    }

    // Enabled only during the countdown, when back goes to the progress handler. Otherwise back
    // falls through to other handlers.
    BackHandler(state.nonSkippableAdsProgress.isCountdownActive) {
        onProgressBack()
    }

    // During the countdown any tap on the pager goes to onProgressTap, and user scrolling is off
    // unless a scroll is already in progress.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize().then(if (state.nonSkippableAdsProgress.isCountdownActive) {
            Modifier.pointerInput(Unit) {
                detectTapGestures { onProgressTap() }
            }
        } else {
            Modifier
        }),
        userScrollEnabled = !state.nonSkippableAdsProgress.isCountdownActive || pagerState.isScrollInProgress
    ) { page ->
        ClipTabPage(
            page = page,
            pagerState = pagerState,
            clipKey = clipKey,
            startClipId = startClipId,
            state = state,
            searchInput = searchInput,
            embeddedClipsState = embeddedClipsState,
            openedReason = reason,
            openingReason = openingReason,
            isAdjacentToForYou = isAdjacentToForYou,
            editVideoMirrored = editVideoMirrored,
            isLaunchedFromNotification = isLaunchedFromNotification,
            isFollowableLayoutOpen = isFollowableLayoutOpen,
            followStatus = followStatus,
            clipAnalyticsHolder = clipAnalyticsHolder,
            clipStateHolder = clipStateHolder,
            onCategoryNavigate = onCategoryNavigate,
            onBackPressed = onBackPressed,
            titleAlpha = titleAlpha,
            feedPageIndex = feedPageIndex,
            categoryPageIndex = categoryPageIndex,
            hasSwipedBetweenTabs = hasSwipedBetweenTabs,
            coroutineScope = coroutineScope,
            onClipChanged = onClipChanged,
            onFollowableBoundsChanged = onFollowableBoundsChanged,
            onOpenFollowable = onOpenFollowable,
            onClosePressed = onClosePressed,
            onCategorySelected = onCategorySelected,
            onUpdateCurrentClipId = onUpdateCurrentClipId,
            onMediaLoadingEvent = onMediaLoadingEvent,
            onClipStarted = onClipStarted,
            onProgressTap = onProgressTap
        )
    }

    // Header strip whose background fades from 80% black at the top to transparent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.8f),
                        Color.Transparent
                    )
                )
            )
    ) {
        // The embedded host's top inset, read as dp, or 8dp without an embedded state. Example: an
        // inset of 24 gives 24.dp.
        val topInsetPadding = (embeddedClipsState?.topInsetState?.intValue?.toFloat() ?: 8f).dp
        // Two tabs get 60dp side padding, and a single title gets 48dp.
        val tabRowHorizontalPadding = if (pagerState.pageCount == 2) 60.dp else 48.dp

        // This condition and the next one are exact opposites, so the header shows either the
        // countdown bar or the tabs/title, never both. A scroll in progress brings the tabs back
        // even during a countdown.
        if (state.nonSkippableAdsProgress.isCountdownActive && !pagerState.isScrollInProgress) {
            StoryAdCountdownBar(
                state.nonSkippableAdsProgress,
                Modifier
                    .statusBarsPadding()
                    .padding(top = topInsetPadding)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
            )
        }

        if (!state.nonSkippableAdsProgress.isCountdownActive || pagerState.isScrollInProgress) {
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = tabRowHorizontalPadding, top = topInsetPadding, end = tabRowHorizontalPadding)
                    .height(48.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .alpha(1f - titleAlpha.floatValue)
            ) {
                // A tab selection scrolls the pager inside SwitcherTabRow and also tells the clip
                // state holder the chosen index, 0 or 1.
                if (pagerState.pageCount == 2) {
                    SwitcherTabRow(
                        state = state,
                        indicatorColor = Color(state.theme.colors.primary),
                        pagerState = pagerState,
                        onFeedTabSelected = { coroutineScope.launch { clipStateHolder.onTabSelected(0) } },
                        onCategoryTabSelected = { coroutineScope.launch { clipStateHolder.onTabSelected(1) } }
                    )
                } else {
                    // With one page, the title is hidden while the current clip is an ad or no
                    // clip is known yet.
                    val currentClip = state.currentClip
                    if (currentClip != null && !currentClip.isAd) {
                        Title(
                            categoryId = clipKey.categoryId,
                            feed = state.clipFeedModel!!
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a close button only when closing is allowed and the current clip is neither an ad nor a
 * native ad. It uses the same top inset rule as the header.
 */
@Composable
internal fun TopRightActions(
    modifier: Modifier,
    onCloseFocusChanged: (Boolean) -> Unit,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    searchInput: SearchInput?,
    state: ClipTabsState,
    closeAction: ClickHandler
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val topInsetPadding = (embeddedClipsState?.topInsetState?.intValue?.toFloat() ?: 8f).dp

        // Example: with a search input that isn't category details, the button is hidden even when
        // state.canClose is true.
        val isCloseAllowed = (searchInput == null || searchInput.isCategoryDetails) && state.canClose
        val currentClip = state.currentClip
        val isRegularClip = currentClip != null && !currentClip.isAd && !currentClip.isNativeAd

        if (isCloseAllowed && isRegularClip) {
            // The white border appears while closeAction.selectedState is true, and focus changes
            // are reported through onCloseFocusChanged.
            IconButton(
                onClick = { closeAction.onClick() },
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = topInsetPadding)
                    .size(48.dp)
                    .withCheckedChange { onCloseFocusChanged(it) }
                    .border(
                        width = 2.dp,
                        color = if (closeAction.selectedState.value) Color.White else Color.Transparent
                    )
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Shows the feed's title image only for an uncategorised feed with a non-empty image URL.
 * Otherwise it shows the feed title as one centred, ellipsised line.
 */
@Composable
private fun BoxScope.Title(
    categoryId: String?,
    feed: ClipFeedModel
) {
    if (feed.feedTitleImageUrl.isNotEmpty() && categoryId == null) {
        AsyncImage(
            model = feed.feedTitleImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    } else {
        Text(
            text = feed.feedTitle,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            color = Color.White,
            fontSize = 22.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * If the delegate returns no custom screen for the category, nothing is drawn. The screen gets the
 * swipe offset modifier, the category and a callback that closes the followable layout.
 */
@Composable
private fun CustomFollowableScreen(
    delegate: StorytellerDelegate,
    swipeState: FollowableLayoutController,
    category: StorytellerCategory
) {
    val coroutineScope = rememberCoroutineScope()
    val customScreen = delegate.customScreenForCategory()
    customScreen?.invoke(
        StorytellerFollowableCategoryCustomScreen(
            Modifier.followableSwipeOffset(swipeState),
            category,
            { coroutineScope.launch { swipeState.close() } }
        )
    )
}

/**
 * The close callback and the limit-dialog dismissal both end up closing the layout: the latter
 * uses the caller's onDismiss, which launches swipeState.close(). The follow, unfollow and error
 * callbacks are not set.
 */
@Composable
private fun DefaultFollowableCategory(
    swipeState: FollowableLayoutController,
    category: StorytellerCategory,
    categoryModel: FollowableCategoriesLimitsHolder,
    theme: UiTheme.Theme?,
    onDismiss: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    ClipFollowableCategoryDirection(
        category = category,
        modifier = Modifier.followableSwipeOffset(swipeState),
        followableCategoriesLimitsHolder = categoryModel,
        theme = theme,
        followableLayoutState = swipeState,
        extras = null,
        onClose = { coroutineScope.launch { swipeState.close() } },
        onFollow = null,
        onUnfollow = null,
        onShowError = null,
        onDismissLimitDialog = onDismiss
    )
}

/**
 * Estimates how many 16sp characters fit in maxWidth and keeps the head and the last five
 * characters around an ellipsis. It returns the text unchanged when it is short or fits.
 */
private fun truncateWithEllipsis(
    fullText: String,
    density: Density,
    maxWidth: Dp
): String {

    // Don't truncate if the text is 8 chars or less
    if (fullText.length <= 8) {
        return fullText
    }

    // Convert sp to px for the text style
    val textSizePx = with(density) { 16.sp.toPx() }

    // Approximate average character width in pixels
    // This is a rough estimate - actual width depends on characters used
    val avgCharWidth = textSizePx * 0.6f

    // Calculate approximate number of characters that fit
    val maxWidthPx = with(density) { maxWidth.toPx() }
    // Before the tab is measured, maxWidth is Dp.Infinity, so the px width is infinite and toInt()
    // saturates at Int.MAX_VALUE. The text is then returned whole.
    val approxCharsPerLine = (maxWidthPx / avgCharWidth).toInt()

    // Reserve space for ellipsis (…) which counts as 1 character
    val availableChars = (approxCharsPerLine - 1).coerceAtLeast(8)

    // If the text fits in the available chars, return as-is
    if (fullText.length <= availableChars) {
        return fullText
    }

    // Split: show beginning chars and some ending chars
    val endChars = 5
    // Example at density 1 and font scale 1: avgCharWidth is 9.6px, and 96dp gives 10 chars, so
    // availableChars is 9. "Following tab" (13 chars) becomes 3 + "…" + 5 = "Fol…g tab". The floor
    // of 8 always leaves at least 2 beginning characters.
    val beginningChars = availableChars - endChars - 1
    return "${fullText.take(beginningChars)}…${fullText.takeLast(endChars)}"
}

/**
 * Two tabs whose click handlers scroll the pager and then run the matching selection callback. Tab
 * clicks and the dispatcher's actions go through the same handlers.
 */
@Composable
private fun BoxScope.SwitcherTabRow(
    state: ClipTabsState,
    indicatorColor: Color,
    pagerState: PagerState,
    onFeedTabSelected: () -> Unit,
    onCategoryTabSelected: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Measured text widths reported by each SwitcherTab. They stay 0.dp until the first
    // measurement, and the indicator uses that value to fall back to centring.
    val feedTabWidth = remember { mutableStateOf(0.dp) }
    val categoryTabWidth = remember { mutableStateOf(0.dp) }
    val actionDispatcher = ActionDispatcherLocal.current
    val isFeedTabFocused = remember { mutableStateOf(false) }
    // Each handler is created once, capturing the focus value false from first composition and the
    // coroutine scope.
    val feedTabAction = remember {
        ClickHandler({
            coroutineScope.launch { pagerState.animateScrollToPage(0) }
            onFeedTabSelected()
        }, isFeedTabFocused.value)
    }
    val isCategoryTabFocused = remember { mutableStateOf(false) }
    val categoryTabAction = remember {
        ClickHandler({
            coroutineScope.launch { pagerState.animateScrollToPage(1) }
            onCategoryTabSelected()
        }, isCategoryTabFocused.value)
    }

    // Registration lasts as long as this composable and is undone on dispose. Without a dispatcher
    // in scope, nothing is registered.
    DisposableEffect(Unit) {
        actionDispatcher?.register(feedTabAction)
        actionDispatcher?.register(categoryTabAction)
        onDispose {
            actionDispatcher?.unregister(feedTabAction)
            actionDispatcher?.unregister(categoryTabAction)
        }
    }

    // The selected tab follows the pager's current page. The divider is empty and the indicator is
    // drawn by SwitcherIndicator.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center),
        containerColor = Color.Transparent,
        contentColor = Color.White,
        indicator = { tabPositions ->
            SwitcherIndicator(indicatorColor, feedTabWidth.value, categoryTabWidth.value, tabPositions, pagerState)
        },
        divider = {}
    ) {
        SwitcherTab(
            text = state.clipFeedModel?.feedTitle.orEmpty(),
            selected = pagerState.currentPage == 0,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.withCheckedChange { isFeedTabFocused.value = it },
            onClick = { feedTabAction.onClick() },
            onWidthChanged = { feedTabWidth.value = it }
        )
        SwitcherTab(
            text = state.followingTabTitle,
            selected = pagerState.currentPage == 1,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.withCheckedChange { isCategoryTabFocused.value = it },
            onClick = { categoryTabAction.onClick() },
            onWidthChanged = { categoryTabWidth.value = it }
        )
    }
}

/**
 * Places a 28dp underline under the selected tab's text. It is centred in the tab until the text
 * width is known, and indexes tabPositions 0 and 1, so it expects two tabs.
 */
@Composable
private fun SwitcherIndicator(
    indicatorColor: Color,
    feedTabWidth: Dp,
    categoryTabWidth: Dp,
    tabPositions: List<TabPosition>,
    pagerState: PagerState
) {
    val indicatorWidth = 28.dp
    val lineHorizontalPadding = 16.dp
    val indicatorPosition = when (pagerState.currentPage) {
        // The feed text is end-aligned. Example: tab left 0, width 120, text 60: 0 + 120 - 30 - 14
        // - 16 = 60dp.
        0 -> {
            if (feedTabWidth == 0.dp) {
                tabPositions[0].left + (tabPositions[0].width / 2f) - (indicatorWidth / 2f)
            } else {
                tabPositions[0].left + tabPositions[0].width - (feedTabWidth / 2f) - (indicatorWidth / 2f) - lineHorizontalPadding
            }
        }

        // The following text is start-aligned. Example: tab left 120, text 50: 120 + 25 - 14 + 16
        // = 147dp.
        1 -> {
            if (categoryTabWidth == 0.dp) {
                tabPositions[1].left + (tabPositions[1].width / 2f) - (indicatorWidth / 2f)
            } else {
                tabPositions[1].left + (categoryTabWidth / 2f) - (indicatorWidth / 2f) + lineHorizontalPadding
            }
        }

        else -> 0.dp
    }

    // Page changes slide the indicator to its new x over 250ms instead of jumping.
    val indicatorOffset by animateDpAsState(
        targetValue = indicatorPosition,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )

    // The box fills the row and then wraps to its content at the bottom start, so the x offset is
    // measured from the row's left edge. The visible bar is 2dp tall and sits 6dp above the
    // bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(x = indicatorOffset.roundToPx(), y = 0) }
            .width(indicatorWidth)
            .padding(bottom = 6.dp)
            .height(2.dp)
            .background(indicatorColor, RoundedCornerShape(4.dp))
    )
}

/**
 * The Tab's own onClick does nothing. Only the Text's clickable area reacts, and it reports its
 * width for the indicator.
 */
@Composable
private fun SwitcherTab(
    text: String,
    selected: Boolean,
    horizontalArrangement: Arrangement.Horizontal,
    modifier: Modifier,
    onClick: () -> Unit,
    onWidthChanged: (Dp) -> Unit
) {
    // maxWidth starts unbounded, so the first pass draws the text untruncated. Once the
    // surrounding Box is measured, the text is shortened to fit.
    val density = LocalDensity.current
    // The room the text has, as measured (the tab row asks its tabs for intrinsic sizes, which a
    // subcomposed layout cannot give).
    val maxWidth = remember { mutableStateOf(Dp.Infinity) }

    Tab(
        selected = selected,
        onClick = {},
        text = {
            Box(modifier = modifier.onSizeChanged { maxWidth.value = with(density) { it.width.toDp() } }) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement
                ) {
                    Text(
                        text = truncateWithEllipsis(text, density, maxWidth.value),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = if (selected) FontWeight.W600 else FontWeight.W400,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        modifier = Modifier
                            .clickable { onClick() }
                            .onSizeChanged { size ->
                                onWidthChanged(with(density) { size.width.toDp() })
                            }
                    )
                }
            }
        },
        // Swallows all interactions so the tab itself shows no ripple
        interactionSource = object : MutableInteractionSource {
            override val interactions: Flow<Interaction> = emptyFlow()

            override suspend fun emit(interaction: Interaction) {}

            // Every emission is reported as accepted and then discarded.
            override fun tryEmit(interaction: Interaction): Boolean = true
        }
    )
}
