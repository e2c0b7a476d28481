/*
 * Sets up horizontal drag detection on a pointer input scope. Drag-end events go to a
 * DragEndHandler, and each drag change goes to a DragChangeHandler. Both handlers are built from
 * the same scope, offset animatable and width state.
 */
package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

// Routes horizontal drag gestures to the offset handlers.
internal class DragGestureHandler(
    private val scope: CoroutineScope,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val widthState: State<Float>,
    private val layoutState: FollowableLayoutController
) {
    suspend operator fun PointerInputScope.invoke() {
        // This call does not return while gestures are being watched; it suspends until the
        // pointer input coroutine is cancelled.
        detectHorizontalDragGestures(
            onDragEnd = DragEndHandler(scope, offsetAnimatable, widthState, layoutState),
            onHorizontalDrag = DragChangeHandler(offsetAnimatable, scope, widthState)
        )
    }
}
