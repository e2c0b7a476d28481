/*
 * Pairs a solid colour with an optional theme gradient for a round tile's background.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.ui.graphics.Color
import com.torsano.domain.entities.theme.builders.UiTheme

internal data class RoundTileBackground(
    val color: Color,
    val gradient: UiTheme.Theme.Gradient?,
)
