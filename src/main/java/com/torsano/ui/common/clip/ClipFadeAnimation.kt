/*
 * Suspends while the given alpha animates over 300 ms, to 0 when controls are hidden and to 1
 * otherwise.
 */
package com.torsano.ui.common.clip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun ClipFadeAnimation(
    alpha: Animatable<Float, AnimationVector1D>,
    hideControls: Boolean
) {
    alpha.animateTo(
        targetValue = if (hideControls) 0f else 1f,
        animationSpec = tween(durationMillis = 300)
    )
}
