package com.torsano.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * The press animation of a list tile: the tile shrinks a little and springs back to full size.
 */
internal object TileAnimator {

    private const val PRESSED_SCALE = 0.9f

    /**
     * Shrinks [scale] to the pressed size over [scaleDown] milliseconds, then brings it back to 1
     * over the same time. Suspends until the tile is back at full size.
     */
    suspend fun animate(scale: Animatable<Float, AnimationVector1D>, scaleDown: Int) {
        scale.animateTo(PRESSED_SCALE, animationSpec = tween(durationMillis = scaleDown))
        scale.animateTo(1f, animationSpec = tween(durationMillis = scaleDown))
    }
}
