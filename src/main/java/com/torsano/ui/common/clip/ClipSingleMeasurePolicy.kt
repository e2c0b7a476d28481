/*
 * Measures only the first child into the largest 9:16 box that fits the constraints; other
 * children are never measured. The layout is as wide as maxWidth and as tall as the media, and the
 * media is centered horizontally.
 */
package com.torsano.ui.common.clip

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

//Layout
internal object ClipSingleMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // For example, maxWidth 720 and maxHeight 1920 give width min(1080, 720) = 720, and height
        // 720 × 16 / 9 = 1280.
        val mediaWidth = constraints.maxHeight.times(9).div(16).coerceAtMost(constraints.maxWidth)
        val mediaHeight = mediaWidth.times(16).div(9).coerceAtMost(constraints.maxHeight)
        // Minimums are clamped so they never exceed the new maximums.
        val mediaConstraints = constraints.copy(
            minWidth = constraints.minWidth.coerceAtMost(mediaWidth),
            maxWidth = mediaWidth,
            minHeight = constraints.minHeight.coerceAtMost(mediaHeight),
            maxHeight = mediaHeight
        )
        val media = measurables[0].measure(mediaConstraints)
        return layout(constraints.maxWidth, media.height) {
            ClipSinglePlacementBlock(media, (constraints.maxWidth - media.width) / 2).invoke(this)
        }
    }
}
