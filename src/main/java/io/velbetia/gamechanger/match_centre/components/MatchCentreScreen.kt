/*
 * Composes the match centre screen: a top bar, a bottom tab bar that drives a pager, and a
 * scrolling body. The body's header switches between a collapsible scoreboard and a video stream
 * player, and an optional audio stream bar sits below it. Nested-scroll deltas update one shared
 * header progress value, and that value sets the scoreboard height. Each stream has a dismissal
 * flag that hides its player until the stream value changes. Audio data comes from the view model
 * or, failing that, from a receiver registered for the LIVE_AUDIO_PLAYER_IS_LIVE broadcast. The
 * header and audio bar heights are subtracted from the available height, and the tab content gets
 * what is left.
 */
package io.velbetia.gamechanger.match_centre.components

import android.content.IntentFilter
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.match_centre.components.streaming.AudioPlayerHost
import io.velbetia.gamechanger.match_centre.components.streaming.StreamlinePlayerHost
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import kotlinx.coroutines.launch

/**
 * The difference between the expanded and collapsed heights, 288.dp, is the scroll distance that
 * takes the header from fully expanded to fully collapsed.
 */
private val HeaderExpandedHeight = 360.dp
private val HeaderCollapsedHeight = 72.dp
/**
 * The audio bar's animated height runs between 0.dp and this value.
 */
private val AudioBarHeight = 72.dp

/**
 * Closing either stream is tracked locally by a dismissal flag, which hides the player at once;
 * the matching callback is then invoked so the caller can react too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchCentreScreen(
    fixture: Fixture,
    viewModel: MatchCentreViewModel,
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel,
    onBackClick: () -> Unit,
    /** Invoked by the streams button in the top bar. */
    onStreamsClick: () -> Unit,
    /** Invoked when the video stream player's close button is tapped, forwarded unchanged into
     * [StreamlinePlayerHost]; the screen hides the player itself. */
    onCloseVideoStream: () -> Unit,
    /** Invoked when the audio stream bar's close button is tapped, forwarded unchanged into
     * [AudioPlayerHost]; the screen collapses the audio bar itself. */
    onCloseAudioStream: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count equals the number of MatchCentreTab entries, so each tab's ordinal is also
    // its page index.
    val pagerState = rememberPagerState(
        initialPage = MatchCentreTab.EVENTS.ordinal,
        pageCount = { MatchCentreTab.entries.size }
    )
    val coroutineScope = rememberCoroutineScope()
    // Used to listen for the live audio player's local broadcasts.
    val context = LocalContext.current
    // Keyed on the context, so the same manager instance is used both to register the receiver and
    // to unregister it.
    val localBroadcastManager = remember(context) {
        LocalBroadcastManager.getInstance(context)
    }

    // Header expansion: 1 = fully expanded, 0 = fully collapsed; driven by nested scrolling.
    val headerProgress = remember { mutableFloatStateOf(1f) }
    val density = LocalDensity.current
    // Converts the 288.dp range to pixels and recomputes it only when the density changes; at
    // density 3 it is 864px.
    val collapseRangePx = remember(density) {
        with(density) { (HeaderExpandedHeight - HeaderCollapsedHeight).toPx() }
    }

    val listState = rememberLazyListState()

    val videoStream by viewModel.videoStream.observeAsState()
    val audioStream by viewModel.audioStream.observeAsState()
    val matchEvent by viewModel.matchEvent.observeAsState()

    // Updated by the live audio player's "LIVE_AUDIO_PLAYER_IS_LIVE" broadcast.
    val liveAudioDataState = remember { mutableStateOf<Videos2Data?>(null) }
    val liveAudioActiveState = remember { mutableStateOf(false) }
    val liveAudioData by liveAudioDataState
    val liveAudioActive by liveAudioActiveState

    // Keyed on Unit, so the check is sent once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        sendLiveAudioPlayerCheck(localBroadcastManager, context)
    }

    // The receiver gets the MutableState holders rather than their delegated values, so it can
    // write to them. onDispose unregisters it, so it stops writing into this screen's state once
    // the screen leaves composition or the manager changes.
    DisposableEffect(localBroadcastManager) {
        val receiver = DiscoveredStreamReceiver(liveAudioDataState, liveAudioActiveState)
        val filter = IntentFilter("LIVE_AUDIO_PLAYER_IS_LIVE")
        localBroadcastManager.registerReceiver(receiver, filter)
        onDispose { localBroadcastManager.unregisterReceiver(receiver) }
    }

    // Falls back to the live audio data when the view model has no audio stream.
    val audioStreamData = audioStream ?: liveAudioData
    // Set when the user closes the bar. It stays true until audioStreamData changes to an unequal
    // value, because effect keys are compared with equals.
    var audioBarDismissedByUser by remember { mutableStateOf(false) }
    // Reset whenever the stream source itself changes.
    LaunchedEffect(audioStreamData) {
        audioBarDismissedByUser = false
    }

    // The bar is shown only when there is audio data from either source and the user has not
    // closed it.
    val showAudioBar = audioStreamData != null && !audioBarDismissedByUser

    var videoStreamDismissedByUser by remember { mutableStateOf(false) }
    // Reset whenever the stream source itself changes.
    LaunchedEffect(videoStream) {
        videoStreamDismissedByUser = false
    }
    // The stream stays in the view model after dismissal, which is why the cast button below still
    // checks videoStream itself.
    val showVideoCard = videoStream != null && !videoStreamDismissedByUser

    // Scrolling up collapses the header before the list scrolls; scrolling down expands it
    // once the list has nothing left to scroll.
    val nestedScrollConnection = remember(collapseRangePx) {
        object : NestedScrollConnection {
            /**
             * Handles only upward drags (negative y) before the list sees them. With 864px of
             * range, progress 1 and a drag of -100, the new progress is about 0.884 and all -100
             * is consumed. At progress 0 nothing is consumed, so the list scrolls.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y >= 0f) return Offset.Zero
                val previous = headerProgress.floatValue
                val next = (previous + available.y / collapseRangePx).coerceIn(0f, 1f)
                headerProgress.floatValue = next
                // Only the part of the delta the header actually used is returned, converted back
                // to pixels, so the clamped remainder still reaches the list.
                return Offset(0f, (next - previous) * collapseRangePx)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Only downward delta that the list could not use, meaning it is already at its
                // top, expands the header. At progress 0.5 with 1000px left over, progress clamps
                // to 1 and 0.5 × 864 = 432px is consumed.
                if (available.y <= 0f) return Offset.Zero
                val previous = headerProgress.floatValue
                val next = (previous + available.y / collapseRangePx).coerceIn(0f, 1f)
                headerProgress.floatValue = next
                return Offset(0f, (next - previous) * collapseRangePx)
            }
        }
    }

    Scaffold(
        topBar = {
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
                navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                actionIconContentColor = MaterialTheme.colorScheme.onSurface
            )
            TopAppBar(
                title = {
                    MatchCentreTitle()
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        BackIcon()
                    }
                },
                colors = topAppBarColors,
                actions = {
                    if (videoStream != null) {
                        // Shown whenever the view model has a video stream, even if the user has
                        // dismissed the player.
                        CastButton()
                    }
                    if (matchEvent != null) {
                        // Shown only once the view model has a match event.
                        StreamsButton(
                            onClick = onStreamsClick,
                            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.standard_padding))
                        )
                    }
                }
            )
        },
        bottomBar = {
            BottomAppBar(
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // animateScrollToPage suspends, so it runs on the screen's remembered coroutine
                // scope, with the tab's ordinal as the page index.
                MatchCentreTabBar(
                    pagerState = pagerState,
                    onTabSelected = { tab ->
                        coroutineScope.launch { pagerState.animateScrollToPage(tab.ordinal) }
                    }
                )
            }
        }
    ) { innerPadding ->
        // The header animates between its collapsed and expanded heights; the tab content
        // gets the remaining space.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // The video card takes 16:9 of the available width.
            val scoreboardExpandedHeight = maxWidth * (9f / 16f)
            // While video shows, the target is 16:9 of the width and ignores scroll progress; a
            // 360.dp width gives 202.5.dp. Otherwise the target is interpolated from progress: at
            // 0.5 it is 72 + 0.5 × 288 = 216.dp.
            val headerCollapsedHeight = HeaderCollapsedHeight
            val headerExpandedHeight = HeaderExpandedHeight
            val headerTargetHeight = if (showVideoCard) {
                scoreboardExpandedHeight
            } else {
                lerp(headerCollapsedHeight, headerExpandedHeight, headerProgress.floatValue)
            }

            // Animate only in the composition where showVideoCard flips; otherwise the height
            // follows the scroll progress directly.
            var headerExpandedState by remember { mutableStateOf(showVideoCard) }
            // headerExpandedState still holds the previous showVideoCard value, so the two differ
            // only in the composition where the card appears or disappears. The SideEffect brings
            // them back in line after that composition is applied.
            val isHeaderExpansionActive = headerExpandedState != showVideoCard
            SideEffect { headerExpandedState = showVideoCard }
            val headerSlotHeight by animateDpAsState(
                targetValue = headerTargetHeight,
                animationSpec = if (isHeaderExpansionActive) tween(durationMillis = 350) else snap(),
                label = "header_slot_height"
            )
            // Animates between 0.dp and 72.dp over 300ms. For contentHeight, a maxHeight of 800.dp
            // with 64.dp and 80.dp of padding, a 216.dp header and a 72.dp bar leaves 368.dp; any
            // negative result becomes 0.dp.
            val audioBarHeight by animateDpAsState(
                targetValue = if (showAudioBar) AudioBarHeight else 0.dp,
                animationSpec = tween(300),
                label = "audio_bar_height"
            )
            // The list only claims what's left once the header and audio bar are accounted for.
            val contentHeight = (maxHeight - innerPadding.calculateTopPadding() -
                innerPadding.calculateBottomPadding() - headerSlotHeight - audioBarHeight)
                .coerceAtLeast(0.dp)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // weight(1f) lets the list fill the column above the audio bar. The nested-scroll
                // connection lets scrolls inside the list, including those from its tab content,
                // drive the header progress.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .nestedScroll(nestedScrollConnection),
                    state = listState
                ) {
                // Stable keys keep each item's state tied to the header and the tab content as the
                // list recomposes.
                item(key = "scoreboard_header") {
                    // One [AnimatedContent] drives both the resize and the swap between the
                    // scoreboard and the video player.
                    AnimatedContent(
                        targetState = showVideoCard,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(headerSlotHeight),
                        transitionSpec = {
                            (fadeIn(tween(350)) + scaleIn(tween(350), initialScale = 0.94f)) togetherWith
                                (fadeOut(tween(200)) + scaleOut(tween(200), targetScale = 1.04f))
                        },
                        label = "scoreboard_video_swap"
                    ) { isShowingVideo ->
                        if (isShowingVideo) {
                            // Setting the flag turns showVideoCard false, which swaps back to the
                            // scoreboard and animates the header height back to its
                            // progress-driven value.
                            StreamlinePlayerHost(
                                videoData = videoStream,
                                matchEvent = matchEvent,
                                onClose = {
                                    videoStreamDismissedByUser = true
                                    onCloseVideoStream()
                                },
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            // Reading headerProgress here makes the scoreboard recompose as the
                            // header scrolls, using the same value that sets its height.
                            ScoreboardHeader(
                                fixture = fixture,
                                template = viewModel.matchCentrePageTemplate.value?.scorecard,
                                collapseFraction = headerProgress.floatValue,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
                item(key = "tab_content") {
                    // An explicit height gives the item a finite size, because LazyColumn
                    // otherwise measures its items with unbounded height.
                    MatchCentreTabContent(
                        fixture = fixture,
                        viewModel = viewModel,
                        videosViewModel = videosViewModel,
                        newsViewModel = newsViewModel,
                        pagerState = pagerState,
                        modifier = Modifier.height(contentHeight)
                    )
                }
                }

                // The bar stays composed while its height shrinks to 0.dp, so the close animation
                // plays before it is removed.
                if (audioBarHeight > 0.dp) {
                    // skipStartBroadcast is true when the data came from the broadcast fallback
                    // rather than the view model. initialIsPlaying takes the active flag delivered
                    // with that broadcast.
                    AudioPlayerHost(
                        audioStream = audioStreamData,
                        onClose = {
                            audioBarDismissedByUser = true
                            onCloseAudioStream()
                        },
                        skipStartBroadcast = audioStream == null,
                        initialIsPlaying = liveAudioActive,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(audioBarHeight)
                    )
                }
            }
        }
    }
}
