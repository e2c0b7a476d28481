/*
 * Shows a draggable progress bar with a timecode for clips that are neither ads nor live, and an
 * empty Box for all other clips. A horizontal drag over the 80dp touch area moves a local seek
 * position. While lastClickTime is true, the bar and the timecode show that seek position instead
 * of playback. When the drag ends, the chosen position goes to onSeek and onApplyBrand. Effects
 * keep seekPosition and seekPos following playback whenever the user is not seeking, and they
 * report each change of seeking state through onSeeking.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import android.view.MotionEvent
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.ActivityLifecycleEffect

// ============================================================================
// COMPONENT: Clip Progress Manager
// ============================================================================

object ClipProgressManager {

    /**
     * currentPosition and totalDuration share one unit, since both go to ClipTimecodeDisplay as
     * millis. A totalDuration of zero or less disables dragging and pins the progress at 0.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun render(
        clip: ClipModel,
        currentPosition: Long,
        totalDuration: Long,
        isPlaying: Boolean,
        onSeek: (Long) -> Unit,
        onSeeking: (Boolean) -> Unit,
        onApplyBrand: (Long, Long, Long) -> Unit,
        onProgressStateChanged: (LayoutCoordinates) -> Unit,
        modifier: Modifier,
        theme: UiTheme.Theme,
    ) {
        if (!clip.isAd && !clip.isLive) {
            // Whether the user is currently seeking
            var lastClickTime by remember { mutableStateOf(false) }

            // The absolute position picked by dragging. It starts at currentPosition and is
            // remembered, so later playback updates reach it only through the effect below.
            var seekPosition: Long by remember {
                mutableLongStateOf(currentPosition)
            }
            // 1L while a drag that this Box started is in progress, 0L otherwise. onHorizontalDrag
            // moves the position only when it is 1L.
            var isDragging: Long by remember {
                mutableLongStateOf(0L)
            }
            // The fraction from 0 to 1 that the bar shows while seeking.
            var seekPos: Float by remember { mutableFloatStateOf(0f) }

            // lastClickTime is also a key, so when seeking ends seekPosition snaps back to the
            // current playback position.
            LaunchedEffect(currentPosition, lastClickTime) {
                // Follow the playback position while not seeking
                if (!lastClickTime) {
                    seekPosition = currentPosition
                }
            }

            // This also runs on first composition, so onSeeking(false) is reported once at start.
            LaunchedEffect(lastClickTime) {
                onSeeking(lastClickTime)
            }

            // For example, position 30000 of 120000 gives 0.25. A position past the duration is
            // clamped to 1.
            val normalizedProgress = (if (totalDuration > 0) {
                val absPosition = if (lastClickTime) seekPosition else currentPosition
                absPosition.toFloat() / totalDuration
            } else 0f).coerceIn(0f, 1f)

            LaunchedEffect(normalizedProgress) {
                // Follow the playback progress while not seeking
                if (!lastClickTime) {
                    seekPos = normalizedProgress
                }
            }

            // Leave seeking mode on the activity callback
            ActivityLifecycleEffect(clip.id, onStop = {
                if (lastClickTime) {
                    // Turning seeking off here makes the effects above report onSeeking(false) and
                    // resync seekPosition. This path does not call onSeek.
                    lastClickTime = false
                }
            })

            // A 16dp margin in pixels, taken off each side of the Box width to get the track
            // width.
            val dragThresholdPx = with(LocalDensity.current) { 16.dp.toPx() }
            // The drag lambdas live as long as the pointerInput keys. This state lets onDragStart
            // read the latest currentPosition instead of a stale captured value.
            val latestPosition by rememberUpdatedState(currentPosition)
            val canSeek = totalDuration > 0

            Box(
                modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .onGloballyPositioned { onProgressStateChanged(it) }
                    .pointerInteropFilter {
                        // Consume move events to prevent conflict
                        it.action == MotionEvent.ACTION_MOVE
                    }
                    .pointerInput(canSeek, totalDuration) {
                        // Without a duration no drag detector is installed, so the bar ignores
                        // drags.
                        if (!canSeek) return@pointerInput
                        detectHorizontalDragGestures(
                            onDragStart = {
                                isDragging = 1L
                                lastClickTime = true
                                seekPosition = latestPosition
                            },
                            onHorizontalDrag = { change, dragAmount ->
                                if (isDragging == 1L) {
                                    // Consumed so that parent gesture handlers do not also act on
                                    // the horizontal drag.
                                    change.consume()
                                    // For example, a width of 1080px at density 3 gives a
                                    // threshold of 48px and a track of 984px. coerceAtLeast keeps
                                    // the divisor at least 1 on tiny widths.
                                    val trackWidth = (size.width - 2 * dragThresholdPx).coerceAtLeast(1f)
                                    // Each drag delta is added to the running seekPosition and
                                    // clamped. With a 984px track and a duration of 100000, a
                                    // 98.4px drag adds 10000. toLong drops the fraction on every
                                    // event.
                                    val progress = (seekPosition + (dragAmount / trackWidth * totalDuration).toLong())
                                        .coerceIn(0L, totalDuration)
                                    seekPosition = progress
                                    // totalDuration is positive here because of the canSeek guard.
                                    seekPos = progress.toFloat() / totalDuration
                                }
                            },
                            onDragEnd = {
                                isDragging = 0L
                                onSeek(seekPosition)
                                onApplyBrand(latestPosition, seekPosition, totalDuration)
                                lastClickTime = false
                            },
                            onDragCancel = {
                                isDragging = 0L
                                lastClickTime = false
                            }
                        )
                    },
                contentAlignment = Alignment.BottomCenter
            ) {
                // The trailing 8dp Spacer keeps the timecode above the bottom edge, where the bar
                // is drawn.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Show the timecode
                    ClipTimecodeDisplay(
                        positionMillis = if (lastClickTime) seekPosition else currentPosition,
                        durationMillis = totalDuration,
                        visible = lastClickTime,
                        modifier = Modifier,
                        positionColor = Color(theme.colors.white.primary),
                        durationColor = Color(theme.colors.white.secondary)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Show the progress bar
                ClipProgressBar(
                    progress = if (lastClickTime) seekPos else normalizedProgress,
                    isScrubbing = lastClickTime,
                    isEnabled = isPlaying,
                    activeColor = Color(theme.colors.white.tertiary),
                    inactiveColor = Color(theme.colors.white.secondary),
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        } else {
            // Ads and live clips get a bare Box: the modifier is not applied, no touch handling is
            // set up, and onProgressStateChanged is never called.
            Box(Modifier) {}
        }
    }
}
