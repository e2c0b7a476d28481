/*
 * Builds the circular background of a tile's live chip from the theme, picking a gradient or a
 * flat color. When the theme defines an unread gradient and the chip is unread, the gradient's
 * start and end points are resolved against the chip's measured size. That size comes from a
 * layout callback and is kept in remembered state. In every other case a solid unread or read
 * color fills the circle.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.GradientOffsets

internal class LiveChipBackgroundModifier(
    private val theme: UiTheme.Theme,
    private val isUnread: Boolean
) {
    /**
     * Must run inside composition because the gradient branch calls remember.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return with(theme.tiles.circularTile.liveChip) {
            val unreadGradient = unreadBackgroundGradient

            when {
                // The gradient needs both conditions, so an unread chip whose theme has no
                // gradient falls through to the flat unread color.
                unreadGradient != null && isUnread -> {
                    require(unreadGradient != null)
                    // Starts at IntSize.Zero, so the first frame resolves both offsets against a
                    // zero size. Once the callback writes the measured size, reading size.value
                    // below triggers recomposition and the brush is rebuilt.
                    val size = remember { mutableStateOf(IntSize.Zero) }
                    // Tracks the laid-out size so the gradient offsets can be resolved against it
                    val onPositioned = remember(size) {
                        { coordinates: LayoutCoordinates -> size.value = coordinates.size }
                    }
                    modifier
                        .then(Modifier.onGloballyPositioned(onPositioned))
                        .then(
                            Modifier.background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(unreadGradient.startColor),
                                        Color(unreadGradient.endColor)
                                    ),
                                    start = GradientOffsets.offset(
                                        offset = unreadGradient.startPosition,
                                        size = size.value
                                    ),
                                    end = GradientOffsets.offset(
                                        offset = unreadGradient.endPosition,
                                        size = size.value
                                    )
                                ),
                                shape = CircleShape
                            )
                        )
                }
                else -> {
                    // Read chips always land here, even when a gradient is defined.
                    modifier.then(
                        Modifier.background(
                            color = when (isUnread) {
                                true -> Color(unreadBackgroundColor)
                                false -> Color(readBackgroundColor)
                            }, shape = CircleShape
                        )
                    )
                }
            }
        }
    }
}
