package com.torsano.ui.util.followablelayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Animates the offset back to zero, then notifies the callback.
internal class AnimateResetThenCallbackAction(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val onComplete: CompletionCallback,
) {
    suspend operator fun invoke() {
        // animateTo suspends until the animation ends, so the callback always runs after it;
        // cancellation skips the callback.
        offsetAnimatable.animateTo(0f)
        // Notify completion of the animation
        onComplete()
    }
}
