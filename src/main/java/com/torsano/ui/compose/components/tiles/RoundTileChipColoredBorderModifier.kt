/*
 * Draws a fixed 4 dp circular border in the given ARGB color around whatever the caller's modifier
 * already holds.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class RoundTileChipColoredBorderModifier(
    private val borderColor: Int?,
) {
    operator fun invoke(modifier: Modifier): Modifier {
        // requireNotNull throws IllegalArgumentException when the color is null, so apply this
        // only when a color is present.
        return modifier.border(
            width = 4.dp,
            shape = CircleShape,
            color = Color(requireNotNull(borderColor))
        )
    }
}
