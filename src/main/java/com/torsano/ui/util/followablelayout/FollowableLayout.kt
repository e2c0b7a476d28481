/*
 * Composes a background with a sliding panel above it and ties both to a
 * FollowableLayoutController. The outer Box reports its root position and width, and each width
 * change launches SettleOffsetAction with the new width. Pointer input on the Box goes to
 * DragGestureHandler while enabled, and nested scrolls from the panel go to
 * FollowableNestedScrollConnection; both are handed the controller's offsetAnimatable and
 * widthState. The controller's isVisible decides whether the panel is composed at all, and
 * isFollowableLayoutOpen drives the back handler and the onSettle callback.
 */
package com.torsano.ui.util.followablelayout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Shows [backgroundContent] with the followable panel [foregroundContent] over it. The panel slides
 * in from the right edge (horizontal swipe while [enabled], or [FollowableLayoutController.open]);
 * the panel content follows the offset through [followableSwipeOffset]. [bounds] (root
 * coordinates), when known, is the area the panel covers. [onSettle] runs each time an opened panel
 * is dismissed.
 */
@Composable
fun FollowableLayout(
    modifier: Modifier,
    layoutState: FollowableLayoutController,
    enabled: Boolean,
    backgroundContent: @Composable () -> Unit,
    foregroundContent: @Composable () -> Unit,
    onSettle: () -> Unit,
    bounds: Rect?,
) {
    val scope = rememberCoroutineScope()
    // Keyed on layoutState so a new controller gets a connection bound to its own animatable and
    // width.
    val nestedScrollConnection = remember(layoutState) {
        FollowableNestedScrollConnection(layoutState.offsetAnimatable, scope, layoutState.widthState, layoutState)
    }
    var origin by remember { mutableStateOf(Offset.Zero) }
    // Starts at -1, which no measured width equals, so the first positioning always launches the
    // settle action.
    var width by remember { mutableStateOf(-1) }
    Box(
        modifier
            .onGloballyPositioned {
                origin = it.positionInRoot()
                if (it.size.width != width) {
                    width = it.size.width
                    scope.launch { SettleOffsetAction(layoutState, it.size.width.toFloat())() }
                }
            }
            .pointerInput(enabled, layoutState) {
                // The block restarts whenever enabled or the controller changes; when disabled it
                // returns at once and the Box takes no drags.
                if (enabled) {
                    with(DragGestureHandler(scope, layoutState.offsetAnimatable, layoutState.widthState, layoutState)) { invoke() }
                }
            }
    ) {
        backgroundContent()
        if (layoutState.isVisible.value) {
            // bounds and origin are both in root coordinates, so their difference places the panel
            // inside this Box: with bounds.left 300 px and origin.x 100 px the panel starts 200 px
            // in. The size is turned from pixels into dp with the current density.
            val area = if (bounds == null) Modifier.fillMaxSize() else with(LocalDensity.current) {
                Modifier
                    .offset { IntOffset((bounds.left - origin.x).roundToInt(), (bounds.top - origin.y).roundToInt()) }
                    .size(bounds.width.toDp(), bounds.height.toDp())
            }
            // Clipped so the panel, while offset toward the right edge, draws nothing outside its
            // area.
            Box(area.clipToBounds().nestedScroll(nestedScrollConnection)) { foregroundContent() }
        }
    }

    val isOpen = layoutState.isFollowableLayoutOpen.value
    // Back is taken only while the panel rests opened, and then closes it.
    BackHandler(isOpen) { scope.launch { layoutState.close() } }
    var wasOpened by remember { mutableStateOf(false) }
    // Reruns on each change of isOpen; wasOpened makes onSettle fire only on an opened-to-closed
    // change, not when the layout first appears closed.
    LaunchedEffect(isOpen) {
        if (isOpen) {
            wasOpened = true
        } else if (wasOpened) {
            wasOpened = false
            onSettle()
        }
    }
}

// Moves the panel content by the layout's current offset.
fun Modifier.followableSwipeOffset(state: FollowableLayoutController): Modifier = offset(FollowableOffset(state))
