/*
 * Renders one clip with its own media3 ExoPlayer, created once through the PlayerController and
 * wired to handler objects through a PlayerListener. Remembered Compose states for ready, scrim,
 * play-icon animation, paused, buffering and the pending spinner job are passed by reference to
 * the listener handlers, the keyed effects and ClipItemContent, so all of them read and write the
 * same holders. Effects keyed on isMuted, isActive, autoPlay, wasInteracted and the lifecycle
 * owner restart only when their key changes. launchJob and cancelJobAndReset start and clear the
 * delayed buffering flag.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import com.torsano.remote.dtos.PageType
import com.torsano.ui.common.conditional
import com.torsano.ui.player.ExoPlayerView
import com.torsano.ui.player.HeadsetReceiverRegistrar
import com.torsano.ui.player.PlaybackEndedHandler
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import com.torsano.ui.player.PlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The player, its listener and the headset receiver are built inside remember without keys, so
 * they keep the clip, service, isMuted and callbacks of the first composition even if later
 * recompositions pass new ones.
 */
@Composable
internal fun ClipItem(
    clip: ClipModel,
    isActive: Boolean,
    wasInteracted: Boolean,
    exoPlayerService: PlayerController,
    autoPlay: Boolean,
    progress: Long,
    isMuted: Boolean,
    onClipViewed: () -> Unit,
    onPlayerPositionChanged: (Long, Long) -> Unit,
    onPlayerStarted: (ClipModel, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onLoop: () -> Unit,
    onPause: () -> Unit,
    onPlay: () -> Unit,
    isPaused: Boolean,
    seekPosition: Long,
    showThumbnail: Boolean,
    thumbnail: Bitmap?,
    onFrame: (bitmap: Bitmap, positionMs: Long) -> Unit,
    onBitmapReady: () -> Unit,
    onAutoPlay: () -> Unit,
    onPlayingChanged: (isPlaying: Boolean) -> Unit,
) {
    val playerReady        = remember { mutableStateOf(false) }
    val showScrimState     = remember { mutableStateOf(false) }
    val showPlay       = remember { mutableStateOf(ClipAnimationState.NONE) }
    val isPausedState      = remember { mutableStateOf(false) }
    val isBuffering        = remember { mutableStateOf(false) }
    // Holds at most one pending spinner job; launchJob replaces it, cancelJobAndReset cancels it,
    // and the same reference reaches the listener handlers and the buffering-related effects.
    val spinnerDelayJobRef = remember { mutableStateOf<Job?>(null) }
    val coroutineScope     = rememberCoroutineScope()

    val exoPlayer: ExoPlayer = remember {
        // The cast throws ClassCastException unless the injected controller is a
        // PlayerControllerImpl, which provides createPlayer.
        val impl = exoPlayerService as PlayerControllerImpl
        impl.createPlayer(clip.id, 1, isMuted).also { player ->

            val listener = PlayerListener(
                onIsPlaying = IsPlayingChangedHandler(
                    onPlayingChanged       = onPlayingChanged,
                    onPlayerStarted        = onPlayerStarted,
                    clip                   = clip,
                    exoPlayer              = player,
                    spinnerDelayJobRef     = spinnerDelayJobRef,
                    isBufferingState       = isBuffering,
                    isPausedState          = isPausedState,
                    showScrimState         = showScrimState,
                    playerReady            = playerReady,
                ),
                onError = PlaybackErrorHandler(
                    exoPlayerService                = impl,
                    exoPlayer                       = player,
                    clip                            = clip,
                    spinnerDelayJobRef              = spinnerDelayJobRef,
                    isBufferingState                = isBuffering,
                    showScrimState                  = showScrimState,
                    isPausedState                   = isPausedState,
                ),
                onLoop                 = LoopCountIncrementer(
                    clip     = clip,
                    onLoop   = onLoop,
                ),
                onBuffering            = VisibilityChangeHandler(
                    playerReady         = playerReady,
                    coroutineScope      = coroutineScope,
                    spinnerDelayJobRef  = spinnerDelayJobRef,
                    isBuffering         = isBuffering,
                ),
                onPlaybackEnded        = PlaybackEndedHandler,
            )
            // Inside remember, so the listener is attached once per player rather than on every
            // recomposition.
            player.addListener(listener)
        }


    }
    val exoPlayerView = ExoPlayerView(exoPlayer)

    val context  = LocalContext.current
    // Created once with the context of the first composition; a headset unplug goes to
    // PauseReasonHandler with the player and the shared showPlay state.
    val receiver = remember {
        HeadsetReceiverRegistrar(
            context = context,
            onHeadsetUnplugged = PauseReasonHandler(
                exoPlayer = exoPlayer,
                onShowPlay = showPlay
            )
        )
    }

    // Keyed on Unit, so this starts once when ClipItem enters composition and its coroutine is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        PlayerPositionPoller(
            onPlayerPositionChanged = onPlayerPositionChanged,
            exoPlayer               = exoPlayer,
        )
    }

    // Each change of isMuted cancels the previous effect coroutine and runs the updater with the
    // new value, since the remembered player only saw the first isMuted.
    LaunchedEffect(isMuted) {
        PlayerMuteUpdater(
            exoPlayer = exoPlayer,
            isMuted   = isMuted,
        )
    }

    // Restarts on every active/inactive flip; e.g. true then false runs PlayerEffect twice, each
    // time with the current isActive and the scrim and spinner state shared with the listener.
    LaunchedEffect(isActive) {
        PlayerEffect(
            isActive = isActive,
            onReady = onClipViewed,
            exoPlayerService = exoPlayerService,
            exoPlayer = exoPlayer,
            clip = clip,
            showScrimState = showScrimState,
            coroutineScope = coroutineScope,
            spinnerDelayJobRef = spinnerDelayJobRef,
            isBufferingState = isBuffering
        )
    }



    // Re-run whenever autoPlay changes, sharing showPlay with the click and headset handlers.
    LaunchedEffect(autoPlay) {
        PlayAutoStarter(
            autoPlay    = autoPlay,
            exoPlayer   = exoPlayer,
            onShowPlay = showPlay,
            onAutoPlay   = onAutoPlay,
        )
    }

    // Both effects exist only while showThumbnail is true; when it turns false Compose disposes
    // them, cancelling a running runner and dropping the ON_STOP hook.
    if(showThumbnail) {
        // 1) Re-run whenever the player's ready state changes
        LaunchedEffect(playerReady.value) {
            // Using playerReady.value as the key makes each false/true change restart this runner
            // with the latest thumbnail.
            BitmapCallbackRunner(
                thumbnail       = thumbnail,
                onBitmapReady   = onBitmapReady,
                playerReady     = playerReady
            )
        }

        // 2) Capture a frame as soon as we go to the background (ON_STOP)
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            // Runs on each ON_STOP event while this branch is composed, with the same view and
            // player that are on screen.
            SurfaceFrameCapture(
                context       = context,
                exoPlayerView = exoPlayerView,
                onFrame       = onFrame,
                exoPlayer     = exoPlayer
            )
        }
    }

    // Release the player when it's no longer being composed/used
    DisposableEffect(Unit) {
        // Keyed on Unit, so seekPosition, clip and receiver are those of the first composition;
        // PlayerDisposableEffect must yield the DisposableEffectResult whose dispose runs when
        // ClipItem leaves composition.
        PlayerDisposableEffect(
            exoPlayerService     = exoPlayerService,
            exoPlayer            = exoPlayer,
            clip                 = clip,
            seekPosition         = seekPosition,
            headsetReceiver      = receiver,
            coroutineScope       = coroutineScope,
            spinnerDelayJobRef   = spinnerDelayJobRef,
            isBufferingState     = isBuffering
        )
    }

    // a little state flag to know "have we ever played?"
    val hasPlayedOnce = remember { mutableStateOf(false) }

    LaunchedEffect(wasInteracted) {
        // Restarts whenever wasInteracted flips; hasPlayedOnce is passed as the remembered holder
        // itself, so its value persists across those restarts.
        AutoPlayEffect(
            seekPosition          = seekPosition,
            wasInteracted         = wasInteracted,
            clip                  = clip,
            exoPlayer             = exoPlayer,
            hasPlayedOnce         = hasPlayedOnce,
            coroutineScope        = coroutineScope,
            spinnerDelayJobRef    = spinnerDelayJobRef,
            isBufferingState      = isBuffering,
            showPlay              = showPlay
        )
    }


    // observes the current lifecycle state as Compose state
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Collecting currentStateFlow makes ClipItem recompose on each lifecycle state change; the
    // value is forwarded to ClipItemContent.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Disposed and rerun when either the lifecycle owner or isActive changes, so each run is set
    // up with the current isActive.
    DisposableEffect(lifecycleOwner, isActive) {
        LifecycleObserverEffect(
            isActive = isActive,
            exoPlayer       = exoPlayer,
            clip                  = clip,
            lifecycleOwner   = lifecycleOwner,
            showPlay = showPlay
        )
    }

    // Only a non-live VIDEO clip passes ConditionalClickModifier as the ifTrue branch; e.g. a live
    // VIDEO clip yields false.
    val supportsPlayPause = clip.isLive().not() && clip.pageType == PageType.VIDEO
    Surface(
        modifier = modifier.conditional(
            condition = supportsPlayPause,
            ifTrue = {
                ConditionalClickModifier(
                    exoPlayer = exoPlayer,
                    onShowPlay = showPlay,
                    onPlay = onPlay,
                    onPause = onPause
                )
            }
        )
    ) {
        // Receives both the isPaused parameter and the internal isPausedState, plus the shared
        // scrim, buffering and spinner-job holders.
        ClipItemContent(
            isPaused = isPaused,
            showThumbnail = showThumbnail,
            thumbnail = thumbnail,
            clip = clip,
            progress = progress,
            exoPlayerView = exoPlayerView,
            isActive = isActive,
            exoPlayer = exoPlayer,
            lifecycleState = lifecycleState,
            showPlay = showPlay,
            playerReady = playerReady,
            spinnerDelayJobRef = spinnerDelayJobRef,
            isBuffering = isBuffering,
            coroutineScope = coroutineScope,
            showScrimState = showScrimState,
            exoPlayerService = exoPlayerService,
            isPausedState = isPausedState
        )
    }
}

internal fun cancelJobAndReset(
    spinnerDelayJobRef: MutableState<Job?>,
    isBufferingState: MutableState<Boolean>
) {
    // The safe call makes this a no-op when no job was launched; the cancelled Job stays in the
    // reference, and cancelling it again has no effect.
    spinnerDelayJobRef.value?.cancel()
    // Cleared even when the job already completed, so resetting does not depend on cancellation.
    isBufferingState.value = false
}

internal fun launchJob(
    coroutineScope: CoroutineScope,
    spinnerDelayJobRef: MutableState<Job?>,
    isBufferingState: MutableState<Boolean>
) {
    // Cancel any existing spinner delay job
    spinnerDelayJobRef.value?.cancel()
    // The job lives in the passed scope, so cancelling that scope cancels it too; the reference
    // always holds the newest one.
    spinnerDelayJobRef.value = coroutineScope.launch {
        DelayedFlagSetter(isBufferingState)
    }
}
