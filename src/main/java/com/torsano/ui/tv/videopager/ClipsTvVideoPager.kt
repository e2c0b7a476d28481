/*
 * Renders the TV clip pager, showing a spinner while the UI state is loading and otherwise a pager
 * over the feed's clips. TvClipsPager wires a pager state, a D-pad resolver and a remembered
 * clip-id to player-state map into focus, click and scroll callbacks. It keeps these in step
 * through effects keyed on the feed and the current page. Focus changes launch a coroutine that
 * looks up the current page's player holder and, through trackClipState, refreshes, resumes or
 * pauses playback and sends a paused or resumed event. Accepted scrolls move the pager and report
 * next or previous clip events.
 */
package com.torsano.ui.tv.videopager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.components.ClipLoadingState
import com.torsano.ui.player.PlayerController
import com.torsano.ui.tv.ClipTvFocusHolder
import com.torsano.ui.tv.ClipsTvUiState
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import com.torsano.ui.util.clickableWithFocus

/**
 * Does nothing while a scroll runs, when there is no current clip, or when the lookup has no
 * holder for it. Failed playback is refreshed, paused playback is resumed, and a playing clip is
 * paused unless it is live. The event is chosen from playbackState read again after these calls,
 * so it reflects any change the controls made synchronously.
 */
internal fun trackClipState(
    pageController: PagerDpadEventResolver,
    analyticsTracker: ClipTvAnalyticsServiceImpl,
    currentClip: ClipModel?,
    pageMapLookup: (ClipModel) -> TvPlayerStateHolder?
) {
    if (pageController.pagerState.isScrollInProgress) return
    val clip = currentClip ?: return
    val controller: TvPlayerStateHolder = pageMapLookup(clip) ?: return
    when (controller.playbackState.value) {
        is PlaybackViewState.Idle, is PlaybackViewState.Error -> {}
        is PlaybackViewState.Failed -> controller.controls?.refresh()
        is PlaybackViewState.Paused -> controller.controls?.play()
        is PlaybackViewState.Playing ->
            if (!clip.isLive) {
                if (controller.playbackState.value !is PlaybackViewState.Paused) {
                    controller.controls?.pause(true)
                }
            }
        else -> {}
    }
    // Finished sends trackClipResumed and Paused sends trackClipPaused; any other state sends
    // nothing. clipIndex is one-based: a pair whose first value is 0 is reported as clip 1.
    if (controller.playbackState.value == PlaybackViewState.Finished) {
        val cur = analyticsTracker.findCurrentClip()
        if (cur != null) {
            analyticsTracker.analyticsSender.trackClipResumed(
                clip = cur.second,
                clipIndex = cur.first + 1,
                collection = analyticsTracker.collection,
                activityType = null,
                clipType = analyticsTracker.clipKey.type,
                pageCount = analyticsTracker.pageCount,
                clipHasBeenSkipped = false,
                isShowComplete = false,
                eventParams = analyticsTracker.eventParams
            )
        }
    } else if (controller.playbackState.value is PlaybackViewState.Paused) {
        val cur = analyticsTracker.findCurrentClip()
        if (cur != null) {
            analyticsTracker.analyticsSender.trackClipPaused(
                clip = cur.second,
                clipIndex = cur.first + 1,
                collection = analyticsTracker.collection,
                activityType = null,
                clipType = analyticsTracker.clipKey.type,
                pageCount = analyticsTracker.pageCount,
                clipHasBeenSkipped = false,
                isShowComplete = false,
                eventParams = analyticsTracker.eventParams
            )
        }
    }
}

// --- Main Entry Point ---

@Composable
internal fun ClipsTvVideoPager(
    modifier: Modifier = Modifier,
    clipsState: ClipsTvUiState,
    exoPlayerService: PlayerController,
    clipTvFocusHolder: ClipTvFocusHolder,
    clipTvAnalyticsService: ClipTvAnalyticsServiceImpl,
    map: MutableMap<String, TvPlayerStateHolder>,
    onCurrentClipChanged: (ClipModel, ClipPageState?) -> Unit,
) {
    // Going back to loading removes TvClipsPager from composition, so its remembered pager state
    // and pageMap are dropped and rebuilt from pageIndex later.
    if (clipsState.isLoading) {
        ClipLoadingState(Color(0xFF1C62EB), Color.Transparent)
    } else {
        // feed!! throws if the state is not loading yet carries no feed, so feed must be set
        // whenever isLoading is false. The aspect ratio makes the width 0.5625 of the height, i.e.
        // 9:16.
        TvClipsPager(
            modifier = modifier.aspectRatio(0.5625f),
            feed = clipsState.feed!!,
            pageIndex = clipsState.pageIndex,
            playerController = exoPlayerService,
            focusHolder = clipTvFocusHolder,
            analytics = clipTvAnalyticsService,
            map = map,
            onCurrentClipChanged = onCurrentClipChanged
        )
    }
}

/**
 * Builds the pager state, D-pad resolver and effects for one feed, and hands the surface its
 * focus, click and scroll callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TvClipsPager(
    modifier: Modifier,
    feed: ClipFeedModel,
    pageIndex: Int,
    playerController: PlayerController,
    focusHolder: ClipTvFocusHolder,
    analytics: ClipTvAnalyticsServiceImpl,
    map: MutableMap<String, TvPlayerStateHolder>,
    onCurrentClipChanged: (ClipModel, ClipPageState?) -> Unit
) {
    val context = LocalContext.current

    // initialPage applies only when the state is first created, so later pageIndex values are
    // ignored. pageCount is a lambda, so the pager re-reads feed.clips.size whenever it asks.
    val pagerState = rememberPagerState(initialPage = pageIndex, pageCount = ClipCountProvider(feed))
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt whenever feed changes, while pagerState and the scope it wraps are kept.
    val pageController = remember(feed) { PagerDpadEventResolver(pagerState, coroutineScope, focusHolder) }

    // Remembered without a key, so entries outlive feed changes, and it is handed to
    // PruneClipStates on each new feed. The caller's map goes only to TrackAnalyticsEffect; the
    // launchers and the pager surface use this local map.
    val pageMap = remember { mutableMapOf<String, TvPlayerStateHolder>() }

    // Each feed-keyed effect is cancelled and restarted when feed changes, and the two run as
    // separate coroutines.
    LaunchedEffect(feed) {
        PruneClipStates(feed, pageMap)
    }
    LaunchedEffect(feed) {
        ScrollToLastClip(feed, pagerState)
    }
    // Restarts on every currentPage change, cancelling the previous run if it is still suspended.
    LaunchedEffect(pagerState.currentPage) {
        CurrentClipCallback(pagerState, feed, onCurrentClipChanged)
    }
    TrackAnalyticsEffect(feed, pagerState, analytics, map)

    BackHandler(onBack = BackButtonHandler(analytics, context))

    val focusedModifier = modifier.focusRequester(focusHolder.pagerFocusRequester)

    // Built fresh on every recomposition, so it captures the current feed and pageMap. It reaches
    // the surface as the click action through PagerCompanion.
    val pageChangeLauncher = PageChangeLauncher(coroutineScope, pageController, analytics, feed, pagerState, pageMap)

    // Both trackers survive recomposition and are rebuilt only when the analytics service instance
    // changes.
    val scrollUp = remember(analytics) { ScrollUpTracker(analytics) }

    val scrollDown = remember(analytics) { ScrollDownTracker(analytics) }

    // A scroll callback runs its tracker only when it accepts the move. The focus handler launches
    // trackClipState for whatever page is current when its coroutine runs.
    TvSurface(
        modifier = focusedModifier.clickableWithFocus(
            onScrollDown = ScrollToNextAction(pageController, scrollDown),
            onScrollUp = ScrollToPreviousAction(pageController, scrollUp),
            onFallback = FocusFallbackAction(pageController),
            onClick = PagerCompanion(pageChangeLauncher)
        ),
        onFocusChanged = CurrentClipTrackerLauncher(coroutineScope, pageController, analytics, feed, pagerState, pageMap)
    ) {
        PagerSurfaceLambda(pagerState, feed, pageMap, playerController, analytics, pageController).invoke()
    }

}

/**
 * Starts feed tracking for each new feed and registers a lifecycle resume effect keyed on the
 * feed.
 */
@Composable
private fun TrackAnalyticsEffect(
    feed: ClipFeedModel,
    pagerState: PagerState,
    analytics: ClipTvAnalyticsServiceImpl,
    map: MutableMap<String, TvPlayerStateHolder>
) {
    LaunchedEffect(feed) {
        SetFeedTrackingCoroutine(analytics, feed, pagerState, map)
    }

    // The same effect object is reused until the analytics service changes. Passing feed as the
    // key also reruns it when the feed changes while the lifecycle is resumed.
    val resumeTracker = remember(analytics) { ResumeTrackingLambda(analytics) }
    // Resume tracking on lifecycle resume
    LifecycleResumeEffect(feed, effects = resumeTracker)
}
