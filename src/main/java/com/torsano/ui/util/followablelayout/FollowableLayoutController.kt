package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

typealias CompletionCallback = () -> Unit

/**
 * State of a [FollowableLayout]: the panel's horizontal offset runs from 0 (opened) to the layout
 * width (closed, just off the right edge).
 */
@Stable
class FollowableLayoutController(initialScreen: FollowableScreen) {
    val offsetAnimatable = Animatable(0f)
    val widthState = mutableFloatStateOf(0f)
    // The resting side the panel settles to when the width changes: true opened, false closed.
    val isSnapping = mutableStateOf(initialScreen == FollowableScreen.FollowList)
    val openState = mutableStateOf(if (isSnapping.value) LayoutOpenState.Opened else LayoutOpenState.Closed)
    val offsetX: State<Float> = offsetAnimatable.asState()
    val isFollowableLayoutOpen: State<Boolean> = derivedStateOf { openState.value == LayoutOpenState.Opened }
    // Some part of the panel is on screen.
    val isVisible: State<Boolean> = derivedStateOf { offsetX.value < widthState.floatValue }

    suspend fun open() {
        isSnapping.value = true
        AnimateResetThenCallbackAction(offsetAnimatable) { openState.value = LayoutOpenState.Opened }()
    }

    suspend fun close() {
        isSnapping.value = false
        AnimateToValueThenCallbackAction(offsetAnimatable, widthState.floatValue) {
            openState.value = LayoutOpenState.Closed
        }()
    }
}

@Composable
fun rememberFollowableLayoutState(initialScreen: FollowableScreen): FollowableLayoutController =
    remember { FollowableLayoutController(initialScreen) }
