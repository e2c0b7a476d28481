package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves the panel with the finger; a drag to the left pulls it open.
internal class DragChangeHandler(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val widthState: State<Float>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        val newValue = (offsetAnimatable.value + dragAmount).coerceIn(0f, widthState.value)
        scope.launch { offsetAnimatable.snapTo(newValue) }
    }
}

// On release the panel switches side once dragged more than 100 px from where it rested, else goes back.
internal class DragEndHandler(
    private val scope: CoroutineScope,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val widthState: State<Float>,
    private val layoutState: FollowableLayoutController,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val open = if (layoutState.isSnapping.value) offsetAnimatable.value <= 100f
            else widthState.value - offsetAnimatable.value > 100f
            if (open) layoutState.open() else layoutState.close()
        }
    }
}
