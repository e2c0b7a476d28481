/*
 * Draws a small live indicator for a tile using the rectangular tile's live-chip theme. If the
 * theme has an image for the current read or unread state and images are not hidden, that image is
 * shown and nothing else is drawn. Otherwise a circle-shaped pill holds the label text. The pill
 * is filled with a linear gradient only when unread and a gradient is set, with the gradient sized
 * from measured layout. In every other case it gets a flat read or unread fill, plus an optional
 * 1dp border.
 */
package com.torsano.ui.compose.components.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.GradientOffsets
import com.torsano.ui.common.conditional
import com.torsano.ui.common.toImageModel
import com.torsano.ui.compose.getFontFamily

@Composable
internal fun LiveChip(
    modifier: Modifier = Modifier,
    theme: UiTheme.Theme,
    isUnread: Boolean,
    hideImage: Boolean,
    text: String? = null
) {
    val liveText = stringResource(R.string.storyteller_indicator_live)
    // Null, empty or whitespace-only text falls back to the localized live string.
    val displayText: String = text?.takeIf { !it.isBlank() } ?: liveText
    val chipTheme = theme.tiles.rectangularTile.liveChip
    val unreadResource = chipTheme.unreadImage
    val readResource = chipTheme.readImage
    // The image path wins over the pill. Setting hideImage forces the text pill even when an image
    // resource exists.
    if (isUnread && unreadResource != null && !hideImage) {
        AsyncImage(
            modifier = modifier,
            contentScale = ContentScale.None,
            contentDescription = null,
            model = unreadResource.toImageModel()
        )
        // Returning here ends this composition, so no border, background or text is composed.
        return
    }
    if (!isUnread && readResource != null && !hideImage) {
        AsyncImage(
            modifier = modifier,
            contentScale = ContentScale.None,
            contentDescription = null,
            model = readResource.toImageModel()
        )
        return
    }

    val levelTextColor =
        if (isUnread) chipTheme.unreadTextColor else chipTheme.readTextColor

    val borderColor =
        if (isUnread) chipTheme.unreadBorderColor else chipTheme.readBorderColor

    // Only the unread gradient exists, so the read state always uses a flat fill.
    val gradient = chipTheme.unreadBackgroundGradient

    val rectangleModifier = modifier
        .wrapContentSize(Alignment.Center)
        .composed {
            val density = LocalDensity.current
            if (gradient != null && isUnread) {
                require(gradient != null)
                // This is the starting size before the first layout pass reports a real one. It is
                // 33x16 dp converted to pixels, so at density 2 it becomes 66x32 px. Keeping it in
                // remembered state means it survives recomposition.
                val size = remember {
                    mutableStateOf(
                        with(density) { IntSize(33.dp.toPx().toInt(), 16.dp.toPx().toInt()) }
                    )
                }
                // The callback is keyed on size so the same lambda is reused. Each layout writes
                // the measured size into state. That triggers recomposition, and the gradient
                // offsets are then resolved against the real size.
                val sizeCallback = remember(size) {
                    { coordinates: LayoutCoordinates -> size.value = coordinates.size }
                }
                return@composed then(onGloballyPositioned(sizeCallback)).then(
                    background(
                        Brush.linearGradient(
                            colors = listOf(Color(gradient.startColor), Color(gradient.endColor)),
                            start = GradientOffsets.resolve(gradient.startPosition, size.value),
                            end = GradientOffsets.resolve(gradient.endPosition, size.value)
                        ),
                        shape = CircleShape
                    )
                )
            } else {
                // This flat fill also covers an unread chip whose theme has no gradient.
                return@composed then(
                    background(
                        color = if (isUnread) Color(chipTheme.unreadBackgroundColor) else Color(
                            chipTheme.readBackgroundColor
                        ), shape = CircleShape
                    )
                )
            }
        }
        .conditional(borderColor != null) {
            // The block only runs when borderColor is non-null, so requireNotNull cannot throw
            // here.
            border(1.dp, Color(requireNotNull(borderColor)), CircleShape)
        }

    val fontFamily = getFontFamily(
        theme.font,
        ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.SEMI_BOLD
    )

    // Background container
    Box(
        modifier = rectangleModifier,
        contentAlignment = Alignment.Center
    ) {
        // The chip wraps its content, so this padding plus the text decides the pill's size. The
        // font size comes from the shared tile chip theme, not the live-chip theme.
        Text(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.5.dp),
            text = displayText,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(levelTextColor),
                fontSize = theme.tiles.chip.textSize.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamily
            )
        )
    }
}
