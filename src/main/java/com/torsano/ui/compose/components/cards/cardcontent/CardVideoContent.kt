/*
 * Plays a card's video in a media3 PlayerView embedded through AndroidView, and falls back to the
 * playcard image when there is no asset URL or in an IDE preview. A session made from the card id
 * and URL keys the player, the analytics tracker and the first-frame and viewed flags, so a new id
 * or URL builds all of them fresh. A player listener forwards events to the tracker, isActive
 * drives playWhenReady, and the viewed callback fires once per session when the card is active and
 * a frame has been shown. On disposal the listener is removed, the tracker is reset and the player
 * is released.
 */
package com.torsano.ui.compose.components.cards.cardcontent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.torsano.ui.compose.components.cards.CardLoadingBackground
import com.torsano.ui.compose.components.cards.CardUiModel
import com.torsano.ui.compose.components.cards.CardVideoAnalyticsCallbacks
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory

/**
 * A video card: the card's video, muted and looping, plays only while [isActive] (the card is the
 * one chosen to play). Until the first frame is shown the playcard image stands in. The card counts
 * as viewed once its first frame is shown while active; playback is reported to [callbacks].
 */
@OptIn(UnstableApi::class)
@Composable
internal fun CardVideoContent(
    cardUiModel: CardUiModel,
    exoPlayerFactory: CardExoPlayerFactory,
    isActive: Boolean,
    onCardViewed: (CardUiModel) -> Unit,
    callbacks: CardVideoAnalyticsCallbacks,
    modifier: Modifier = Modifier,
) {
    val url = cardUiModel.assetUrl
    // Both cases return before any player is built, so previews and cards without a video never
    // create a player.
    if (url.isNullOrBlank() || LocalInspectionMode.current) {
        CardImageContent(imageUrl = cardUiModel.background.playcardUrl, isVisible = false, modifier = modifier) {}
        return
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A change to either the id or the URL recreates everything remembered below, and
    // DisposableEffect(player) then releases the old player.
    val session = remember(cardUiModel.id, url) { CardVideoSessionIdentity(cardUiModel.id, url) }
    var isFirstFrameRendered by remember(session) { mutableStateOf(false) }
    // The reporting lambdas use the cardUiModel captured when the session was created.
    val tracker = remember(session) {
        CardVideoAnalyticsTracker(
            scope = scope,
            onStarted = { reason -> callbacks.onVideoStarted(cardUiModel, reason) },
            onHeartbeat = { duration -> callbacks.onVideoHeartbeat(cardUiModel, duration) },
            onCompleted = { duration -> callbacks.onVideoCompleted(cardUiModel, duration) },
        )
    }
    val player = remember(session) {
        exoPlayerFactory.create(context).apply {
            // Volume 0 mutes the card. prepare starts loading right away, before the card is
            // active, so playback can begin as soon as isActive turns true.
            volume = 0f
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }

    // Keyed on player, so each new player gets its own listener and the previous one is torn down.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                tracker.onIsPlayingChanged(isPlaying)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Runs on every state change: the first argument is true only in STATE_BUFFERING,
                // so leaving buffering passes false together with whether the player is playing.
                tracker.onBufferingStateChanged(playbackState == Player.STATE_BUFFERING, player.isPlaying)
            }

            // The placeholder stays up until this point, which is also the natural start the
            // tracker is waiting for.
            override fun onRenderedFirstFrame() {
                isFirstFrameRendered = true
                tracker.onNaturalStartConfirmed()
            }

            override fun onPlayerError(error: PlaybackException) {
                tracker.onPlaybackError()
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
                // When the player repeats its item, as CardExoPlayerFactory's player does, an
                // automatic transition is the loop wrapping back to the start. Seeks and other
                // reasons are ignored.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    tracker.onRepeatBoundaryReached()
                }
            }
        }
        player.addListener(listener)
        // The listener is removed before reset and release, so no event from the player being
        // released reaches the tracker.
        onDispose {
            player.removeListener(listener)
            tracker.reset()
            player.release()
        }
    }

    LaunchedEffect(player, isActive) {
        // false pauses and keeps the position, so a card that becomes active again continues where
        // it stopped.
        player.playWhenReady = isActive
    }

    // Reported once per video session.
    var isViewed by remember(session) { mutableStateOf(false) }
    // Runs each time either input changes. The isViewed check means active, inactive and then
    // active again calls onCardViewed only the first time.
    LaunchedEffect(isActive, isFirstFrameRendered) {
        if (isActive && isFirstFrameRendered && !isViewed) {
            onCardViewed(cardUiModel)
            isViewed = true
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    useController = false
                    // Zoom fills the card by cropping the video instead of adding bars.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    this.player = player
                }
            },
            update = { view -> view.player = player },
            modifier = Modifier.fillMaxSize(),
        )
        // Drawn after the PlayerView in the Box, so it covers the surface until a frame exists.
        // Without a playcard URL, the loading background covers it instead.
        if (!isFirstFrameRendered) {
            val playcardUrl = cardUiModel.background.playcardUrl
            if (playcardUrl.isNullOrBlank()) {
                CardLoadingBackground(Modifier.fillMaxSize())
            } else {
                CardImageContent(imageUrl = playcardUrl, isVisible = false) {}
            }
        }
    }
}
