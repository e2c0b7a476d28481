/*
 * A composable, held as a class implementing a @Composable function type, that fills the screen
 * with either a solid red placeholder or a ClipItem for uiState.clip, then draws a
 * transparent-to-black gradient along the bottom. Most constructor values pass straight into
 * ClipItem. Three of ClipItem's callbacks are wrapped in helper objects built around the shared
 * visibleState: PlaybackPositionUpdater, ClipPlayerReadyHandler and PlaybackFlagUpdater. The
 * overlay also reads visibleState to size the gradient, so assigning a new value to that state
 * recomposes this overlay.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.player.PlayerController

/**
 * Draws the clip or a placeholder and overlays a bottom gradient.
 */
internal class ClipScreenOverlay(
    private val showPlaceholder: Boolean,
    private val uiState: ClipUiState,
    private val clipsState: StorytellerEmbeddedClipsState?,
    private val autoPlay: Boolean,
    private val showControls: Boolean,
    private val player: PlayerController,
    private val isLooping: Boolean,
    private val onRetry: () -> Unit,
    private val visibleState: MutableState<ClipPlaybackState>,
    private val onStateChange: (ClipModel, PlaybackState) -> Unit,
    private val layoutFlags: Int,
    private val onClipChanged: (ClipModel, ExoPlayer) -> Unit,
    private val onTap: () -> Unit,
    private val onSwipeDown: () -> Unit,
    private val onDismiss: () -> Unit,
    private val seekPosition: Long,
    private val isFirstClip: Boolean,
    private val thumbnail: Bitmap?,
    private val onProgress: (Int, Long) -> Unit,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val pageIndex: Int,
    private val clipIndex: Int,
    private val modeFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // TopStart alignment places the clip or placeholder at the top-left, while the gradient
        // box sets its own BottomCenter alignment.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // When showPlaceholder is true, no ClipItem is composed, so none of the remembered
            // callback wrappers below are created.
            if (showPlaceholder) {
                Box(modifier = Modifier.fillMaxSize().background(Color.Red))
            } else {
                // isEmbeddedMode is true whenever clipsState is non-null, and the theme's primary
                // colour int becomes the progress bar colour.
                ClipItem(
                    clip = uiState.clip,
                    autoPlay = autoPlay,
                    showControls = showControls,
                    player = player,
                    isLooping = isLooping,
                    progressBarColor = Color(uiState.theme.colors.primary),
                    isMuted = uiState.isMuted,
                    onRetry = onRetry,
                    onStateChange = remember(visibleState, onStateChange) {
                        // The wrapper is keyed on both the state and the callback, so it is
                        // rebuilt only when either one changes and stays the same instance across
                        // other recompositions.
                        PlaybackPositionUpdater(onStateChange, visibleState)
                    },
                    onClipPlayer = remember(visibleState, onClipChanged) {
                        // This handler is rebuilt only when visibleState or onClipChanged changes.
                        ClipPlayerReadyHandler(onClipChanged, visibleState)
                    },
                    modifier = Modifier.fillMaxSize(),
                    onTap = onTap,
                    onSwipeDown = onSwipeDown,
                    onDismiss = onDismiss,
                    isEmbeddedMode = clipsState != null,
                    seekPosition = seekPosition,
                    isFirstClip = isFirstClip,
                    thumbnailOverlay = thumbnail,
                    onProgress = onProgress,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onPauseStateChanged = remember(visibleState) { PlaybackFlagUpdater(visibleState) }
                )
            }

            // The gradient is drawn after the clip, so it sits on top. Its height is 120.dp when
            // isLongScreen is set and 200.dp otherwise, fading from transparent at the top to
            // black at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (visibleState.value.isLongScreen) 120.dp else 200.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black
                            )
                        )
                    )
            )
        }
    }
}
