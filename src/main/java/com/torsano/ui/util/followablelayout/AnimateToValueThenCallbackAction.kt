package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Animates the offset to the target value, then notifies the callback.
internal class AnimateToValueThenCallbackAction(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val onComplete: CompletionCallback,
) {
    suspend operator fun invoke() {
        // If another animation interrupts this one, animateTo throws CancellationException and
        // onComplete is not called.
        offsetAnimatable.animateTo(targetValue)
        // Notify completion of the animation
        onComplete()
    }
}
