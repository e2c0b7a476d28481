/*
 * Makes a horizontal offset follow nested scroll deltas and settles it when a fling starts.
 * Rightward leftovers after the child scrolls push the offset up toward widthState. Leftward
 * deltas are taken before the child sees them and pull the offset down toward zero. onPreFling
 * animates to one end and writes the matching open state into the controller.
 */
package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

// Moves the offset with horizontal nested scrolls and settles it on fling.
internal class FollowableNestedScrollConnection(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val widthState: State<Float>,
    private val layoutState: FollowableLayoutController,
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (source == NestedScrollSource.SideEffect) return super.onPostScroll(consumed, available, source)

        // Only handle mainly horizontal motions in the positive x direction
        if ((abs(available.x) > abs(available.y)) && (available.x > 0f)) {
            // At exactly the full width the offset stops moving and the layout is marked closed;
            // the delta is still reported as consumed.
            if (offsetAnimatable.value == widthState.value) {
                layoutState.isSnapping.value = false
                layoutState.openState.value  = LayoutOpenState.Closed
            } else {
                val initial = offsetAnimatable.value
                // Example: offset 250, width 300 and available.x 80 give 330, which is coerced to
                // 300.
                val newValue = (initial + available.x).coerceIn(0f, widthState.value)
                scope.launch { offsetAnimatable.snapTo(newValue) }
            }
            // The whole horizontal delta is claimed even when coercion used only part of it, so
            // parents receive none.
            return Offset(available.x, 0f)
        }
        return super.onPostScroll(consumed, available, source)
    }

    // Settles the offset at the full width (closed) or at zero (opened).
    override suspend fun onPreFling(available: Velocity): Velocity {
        val newValue = widthState.value
        // The fixed 100 threshold picks the end, and fling velocity plays no part. Offset 120
        // animates to full width and closes; offset 80 animates to zero and opens.
        if (offsetAnimatable.value > 100f) {
            scope.launch {
                offsetAnimatable.animateTo(newValue)
                layoutState.isSnapping.value = false
                layoutState.openState.value  = LayoutOpenState.Closed
            }
        } else {
            scope.launch {
                offsetAnimatable.animateTo(0f)
                layoutState.openState.value  = LayoutOpenState.Opened
            }
        }
        // The animations run in launched coroutines, so this returns without waiting for them and
        // consumes no velocity.
        return super.onPreFling(available)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Motions in the positive x direction and side effects are left to the default handling
        if (available.x > 0 || source == NestedScrollSource.SideEffect)
            return super.onPreScroll(available, source)
        // Mostly horizontal leftward motion is taken here only while the offset is above zero.
        if (abs(available.x) > abs(available.y) &&
            offsetAnimatable.value > 0f) {
            val delta = widthState.value - offsetAnimatable.value

            val velocityValue = abs(available.x)
            // The step is capped by the distance below full width. Example: width 300, offset 280
            // and available.x -50 give delta 20, a step to 260 and a consumed -20.
            val correctValue = min(velocityValue, delta)

            // coerceIn holds the result at zero when the step is larger than the offset.
            val newValue = (offsetAnimatable.value - correctValue).coerceIn(0f, widthState.value)

            scope.launch { offsetAnimatable.snapTo(newValue) }
            // Only the applied step is reported as consumed; the rest of the delta goes on to the
            // child.
            return Offset(-correctValue, 0f)
        }
        return super.onPreScroll(available, source)
    }
}
