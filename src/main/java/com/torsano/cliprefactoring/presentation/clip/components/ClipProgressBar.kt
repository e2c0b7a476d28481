/*
 * Draws a horizontal progress bar whose thickness, opacity and corner rounding follow one of three
 * CardState sizes. Several LaunchedEffect blocks, keyed on the scrubbing, enabled and pressed
 * flags, pick a mode and call animateProgress. animateProgress moves the shared height and alpha
 * Animatables together toward the values from modeToPx and getAlpha. The Canvas reads both
 * animated values on recomposition and paints an inactiveColor track. It overlays activeColor
 * across the fraction given by progress, clipped to a rounded rectangle whose radius comes from
 * getBorderRadius.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun ClipProgressBar(
    progress: Float,
    isScrubbing: Boolean,
    isEnabled: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier,
) {
    val density = LocalDensity.current

    // The state object itself, not its value, is a key of the onDraw remember below; that object
    // never changes, so drawing sees new modes by reading mode inside the lambda.
    val modeState = remember { mutableStateOf(CardState.MINIMIZED) }
    var mode by modeState
    var stateChanged by remember { mutableStateOf(false) }
    var autoMinimizeJob by remember { mutableStateOf(false) }
    var isPressed by remember { mutableStateOf(false) }

    // Height is kept in pixels, starting at the MINIMIZED size, e.g. 2dp at density 2.5 gives 5px;
    // it is turned back into dp for the modifier.
    val height = remember {
        Animatable(
            with(density) { modeToPx(mode) },
        )
    }

    val alpha = remember {
        Animatable(getAlpha(mode))
    }

    // Restarts each time isScrubbing flips; entering a scrub jumps to MAXIMIZED with the short 150
    // ms animation, while leaving one only changes mode when stateChanged is set.
    LaunchedEffect(isScrubbing) {
        if (isScrubbing) {
            val scrubMode = CardState.MAXIMIZED
            mode = scrubMode
            animateProgress(scrubMode, height, alpha, density, true)
        } else if (!isScrubbing && stateChanged) {
            mode = CardState.EXPANDED
            autoMinimizeJob = true
            stateChanged = false
        }
    }

    // Keyed on isEnabled alone, so it also runs on first composition, animating to EXPANDED (4dp,
    // 0.9 alpha) or back to MINIMIZED (2dp, 0.7 alpha).
    LaunchedEffect(isEnabled) {
        if (isEnabled) {
            mode = CardState.EXPANDED
            animateProgress(CardState.EXPANDED, height, alpha, density, false)
        } else {
            isPressed = false
            mode = CardState.MINIMIZED
            animateProgress(CardState.MINIMIZED, height, alpha, density, false)
        }
    }

    // A change of isPressed cancels the running block, so the 2000 ms delay completes only if the
    // flag holds; the checks after the delay read the current state values, not those at launch.
    LaunchedEffect(isPressed) {
        if (isPressed && isEnabled && !isScrubbing) {
            delay(2000)
            if (isPressed && isEnabled) {
                mode = CardState.MINIMIZED
                stateChanged = false
                animateProgress(CardState.MINIMIZED, height, alpha, density, false)
            }
        } else if (!isPressed && stateChanged) {
            delay(2000)
            if (!isPressed && !isScrubbing && isEnabled) {
                mode = CardState.MINIMIZED
                stateChanged = false
                animateProgress(CardState.MINIMIZED, height, alpha, density, false)
            }
        }
    }

    // Runs alongside the single-key effects above and animates only when height or alpha differs
    // from the target, e.g. disabled at 5px and 0.7 alpha skips it; a later animateTo on the same
    // Animatable cancels one already running.
    LaunchedEffect(isScrubbing, isEnabled, isPressed) {
        if (!isEnabled) {
            // Exact float comparison against the MINIMIZED pixel height and alpha.
            if (height.value != with(density) { 2.dp.toPx() } || alpha.value != 0.7f) {
                animateProgress(CardState.MINIMIZED, height, alpha, density, false)
            }
            mode = CardState.MINIMIZED
            stateChanged = false
            isPressed = false
        } else if (!isScrubbing && !isPressed) {
            if (height.value != with(density) { 4.dp.toPx() } || alpha.value != 0.9f) {
                animateProgress(CardState.EXPANDED, height, alpha, density, false)
            }
            // Mode is set to EXPANDED only when no other change is pending.
            if (!stateChanged) {
                mode = CardState.EXPANDED
            }
        }
    }

    val animatedHeight = with(density) { height.value.toDp() }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(animatedHeight)
            .padding(horizontal = 16.dp)
            .alpha(alpha.value),
        onDraw = remember(progress, modeState, activeColor, inactiveColor) {
            {
                // The lambda is rebuilt only when progress or either color changes; mode is read
                // at draw time.
                val width = size.width

                val scaledProgress = progress
                // Progress is a fraction of the width, e.g. 300px wide at 0.25 gives a 75px active
                // fill.
                val progressWidth = width * scaledProgress

                // Radius follows the current mode, e.g. EXPANDED gives 2dp on both axes.
                val progressRadius = getBorderRadius(mode).toPx()
                val progressBorderRadius = CornerRadius(progressRadius, progressRadius)

                // Zero or negative progress draws only the inactive track as one rounded rectangle
                // filling the canvas.
                if (scaledProgress <= 0f) {
                    drawRoundRect(
                        color = inactiveColor,
                        cornerRadius = progressBorderRadius,
                    )
                } else {
                    if (width > 0f) {
                        val path =
                            Path().apply {
                                addRoundRect(
                                    RoundRect(
                                        left = 0f,
                                        top = 0f,
                                        right = width,
                                        bottom = size.height,
                                        cornerRadius = progressBorderRadius,
                                    ),
                                )
                            }
                        // Clipping both fills to the rounded track lets the active fill share the
                        // left corners while its right edge stays square.
                        clipPath(path) {
                            drawRect(
                                color = inactiveColor,
                                topLeft = Offset(0f, 0f),
                                size = Size(width, size.height),
                            )
                            // Drawn after the inactive track so it covers it up to progressWidth.
                            drawRect(
                                color = activeColor,
                                topLeft = Offset(0f, 0f),
                                size = Size(progressWidth, size.height),
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Bar thickness per mode, converted to pixels with the receiver's density.
 */
private fun Density.modeToPx(mode: CardState): Float =
    when (mode) {
        CardState.MINIMIZED -> 2.dp.toPx()
        CardState.EXPANDED -> 4.dp.toPx()
        CardState.MAXIMIZED -> 8.dp.toPx()
    }

private fun getAlpha(mode: CardState): Float =
    when (mode) {
        CardState.MINIMIZED -> 0.7f
        CardState.EXPANDED -> 0.9f
        CardState.MAXIMIZED -> 1f
    }

@Suppress("MagicNumber")
private fun getBorderRadius(mode: CardState): Dp =
    when (mode) {
        CardState.MINIMIZED -> 1.dp
        CardState.EXPANDED -> 2.dp
        CardState.MAXIMIZED -> 4.dp
    }

/**
 * coroutineScope waits for both launched animations, so the caller resumes only once height and
 * alpha reach their targets; instantJump halves the duration to 150 ms.
 */
@Suppress("LongParameterList")
private suspend fun animateProgress(
    targetMode: CardState,
    height: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>,
    density: Density,
    instantJump: Boolean,
) {
    coroutineScope {
        val targetHeight = with(density) { modeToPx(targetMode) }
        val targetAlpha = getAlpha(targetMode)
        val duration = if (instantJump) 150 else 300

        launch {
            height.animateTo(
                targetHeight,
                tween(duration),
            )
        }
        launch {
            alpha.animateTo(
                targetAlpha,
                tween(duration),
            )
        }
    }
}
