/*
 * Draws the player's live indicator from the theme's player.liveChip settings. If the theme
 * supplies an image, only that image is shown and the label, colors and border are ignored.
 * Otherwise a centered pill holds the label. The pill's background is either a linear gradient
 * sized to the chip's measured bounds or a solid color, with an optional border. The label falls
 * back to a string resource when the caller passes null or blank text.
 */
package com.torsano.ui.pager.components.header.chips

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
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
import com.torsano.ui.common.conditional
import com.torsano.ui.common.imageModel
import com.torsano.ui.common.offset
import com.torsano.ui.compose.getFontFamily

@Composable
internal fun PlayerLiveChip(
    theme: UiTheme.Theme,
    modifier: Modifier = Modifier,
    text: String?
) {
    val defaultLabel = stringResource(R.string.storyteller_indicator_live)
    // isNullOrBlank also treats whitespace-only text such as "  " as missing, so the default
    // resource label is shown instead.
    val label = if (text.isNullOrBlank()) {
        defaultLabel
    } else {
        text
    }
    val liveChip = theme.player.liveChip
    val image = liveChip.image
    if (image != null) {
        // In inspection mode, such as Compose previews, a bundled drawable replaces the themed
        // image model.
        if (LocalInspectionMode.current) {
            Image(
                painterResource(R.drawable.ic_live_indicator),
                modifier = modifier,
                contentDescription = null,
                contentScale = ContentScale.None
            )
        } else {
            // ContentScale.None draws the loaded image at its intrinsic size inside the modifier's
            // bounds, without scaling.
            AsyncImage(
                model = image.imageModel(),
                modifier = modifier,
                contentDescription = null,
                contentScale = ContentScale.None
            )
        }
    } else {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .wrapContentSize(Alignment.Center)
                .conditional(liveChip.backgroundGradient != null) {
                    // The conditional lambda only gets a boolean, so require asserts again that
                    // the gradient is non-null before it is read as a non-null Gradient.
                    require(liveChip.backgroundGradient != null)
                    val backgroundGradient: UiTheme.Theme.Gradient = liveChip.backgroundGradient
                    // composed gives this modifier a composition context, which the remember and
                    // LocalDensity calls inside it need.
                    composed {
                        val localDensity = LocalDensity.current

                        // Initial size used for the gradient until the chip has been laid out
                        val size = remember {
                            // The fallback of 33x16 dp is converted to pixels with the current
                            // density and truncated. For example, at density 2.0 this gives 66x32
                            // px.
                            mutableStateOf(
                                with(localDensity) {
                                    IntSize(
                                        width = 33.dp.toPx().toInt(),
                                        height = 16.dp.toPx().toInt()
                                    )
                                }
                            )
                        }

                        // onGloballyPositioned writes the laid-out size into the state. That
                        // triggers recomposition, so the gradient's start and end offsets are
                        // computed again from the chip's real size rather than the fallback.
                        this
                            .then(
                                onGloballyPositioned { coordinates ->
                                    size.value = coordinates.size
                                }
                            )
                            .then(
                                background(
                                    brush = Brush
                                        .linearGradient(
                                            colors = listOf(
                                                Color(backgroundGradient.startColor),
                                                Color(backgroundGradient.endColor)
                                            ),
                                            start = offset(
                                                backgroundGradient.startPosition,
                                                size.value
                                            ),
                                            end = offset(
                                                backgroundGradient.endPosition,
                                                size.value
                                            )
                                        ),
                                    shape = CircleShape
                                )
                            )
                    }
                }
                .conditional(liveChip.backgroundGradient == null) {
                    // This solid background applies only when there is no gradient, so exactly one
                    // of the two background modifiers is applied.
                    background(
                        color = Color(liveChip.backgroundColor),
                        shape = CircleShape,
                    )
                }
                .conditional(liveChip.borderColor != null) {
                    // Like the gradient case, the border color is checked again inside the lambda.
                    // The border comes after the background in the chain, so it is drawn over the
                    // background.
                    require(liveChip.borderColor != null)
                    border(
                        shape = CircleShape,
                        width = 1.dp,
                        color = Color(liveChip.borderColor)
                    )
                }
        ) {
            // The vertical padding is uneven: 0.5 dp on top and 1 dp on the bottom. The font size
            // comes from theme.tiles.chip rather than liveChip. The font family is looked up for
            // the BOLD weight, while the style sets SemiBold.
            Text(
                modifier = Modifier.padding(
                    start = 5.5.dp,
                    top = 0.5.dp,
                    end = 5.5.dp,
                    bottom = 1.0.dp,
                ),
                text = label,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(liveChip.textColor),
                    fontSize = theme.tiles.chip.textSize.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = theme.font.getFontFamily(
                        ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD
                    )
                )
            )
        }
    }
}
