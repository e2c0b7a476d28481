/*
 * Draws two small rounded pill labels for clip overlays: a fixed ad chip styled from app
 * resources, and a live chip styled from the active theme's player liveChip settings. The live
 * chip shows either a themed image, from a local drawable or from a URL loaded by Coil, or a text
 * pill with a gradient or flat background and an optional border. In the gradient case the chip's
 * measured size is kept in remembered state, and the gradient endpoints are computed from that
 * size.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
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

// ─── Ad Indicator ───────────────────────────────────────────────────

@Composable
fun AdIndicator() {
    // The 32dp minimum width stops a short localized label from making the chip narrower than
    // that. Background comes before padding in the chain, so the tinted shape covers the padded
    // area too.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .defaultMinSize(minWidth = 32.dp)
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.storyteller_clip_ad_indicator),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 5.5.dp, top = 0.5.dp, end = 5.5.dp, bottom = 1.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // This text style matches the live chip's text, so the two chips line up when shown
        // together.
        Text(
            text = stringResource(R.string.storyteller_ad),
            modifier = Modifier.wrapContentHeight(),
            style = TextStyle(
                color = colorResource(R.color.storyteller_ad_chip_text_color_light),
                fontSize = 11.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        )
    }
}

// ─── Live Indicator ─────────────────────────────────────────────────

@Composable
fun LiveIndicator(
    activeTheme: UiTheme.Theme,
    text: String?
) {
    // Every look-and-feel value comes from the theme's liveChip block.
    val image = activeTheme.player.liveChip.image
    val backgroundGradient = activeTheme.player.liveChip.backgroundGradient
    val backgroundColor = activeTheme.player.liveChip.backgroundColor
    val borderColor = activeTheme.player.liveChip.borderColor
    val textColor = activeTheme.player.liveChip.textColor

    // A null or blank label, such as "  ", falls back to the localized live string. Inside with,
    // the null check smart-casts this to String so isBlank can be called.
    val labelText = with(text) {
        if (this == null || isBlank()) stringResource(R.string.storyteller_indicator_live)
        else this
    }

    // When the theme sets an image, it replaces the whole text chip, and labelText is not shown.
    if (image != null) {
        // Both image kinds are drawn 16dp high with Fit scaling, so they keep their aspect ratio.
        // Any other StorytellerDrawable subtype reaches the empty branch and draws nothing.
        when (image) {
            is ThemeBuilder.StorytellerResource.StorytellerDrawable.DrawableResource -> {
                Image(
                    painter = painterResource(image.drawable),
                    contentDescription = stringResource(R.string.storyteller_indicator_live),
                    modifier = Modifier.height(16.dp),
                    contentScale = ContentScale.Fit
                )
            }

            is ThemeBuilder.StorytellerResource.StorytellerDrawable.DrawableFile -> {
                // Coil loads the image from image.url while the chip is composed, using the same
                // size and description as the local drawable.
                AsyncImage(
                    model = image.url,
                    contentDescription = stringResource(R.string.storyteller_indicator_live),
                    modifier = Modifier.height(16.dp),
                    contentScale = ContentScale.Fit
                )
            }

            else -> {}
        }
    } else {
        // Tracks the chip size so the gradient offsets can be computed from it
        val gradientSize = remember { mutableStateOf(IntSize.Zero) }

        // The background and border steps all use the same 8dp rounded shape. They sit before the
        // padding, so they cover the padded chip.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .conditional(backgroundGradient != null) {
                    // require re-checks the captured value inside the lambda so the compiler
                    // smart-casts backgroundGradient to non-null. It throws if the block ever runs
                    // with a null gradient.
                    require(backgroundGradient != null)
                    // On the first pass gradientSize is IntSize.Zero, so the offsets are computed
                    // against a zero size. After layout the callback stores the real size, and
                    // because composition reads gradientSize.value, that change recomposes the
                    // chip with offsets that match its bounds.
                    onGloballyPositioned { coordinates ->
                        gradientSize.value = coordinates.size
                    }.background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(backgroundGradient.startColor),
                                Color(backgroundGradient.endColor),
                            ),
                            start = GradientOffsets.toOffset(
                                backgroundGradient.startPosition,
                                gradientSize.value
                            ),
                            end = GradientOffsets.toOffset(
                                backgroundGradient.endPosition,
                                gradientSize.value
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                }
                .conditional(backgroundGradient == null) {
                    // This flat fill takes the opposite predicate to the gradient block, so it
                    // covers the case where the theme gives no gradient.
                    background(
                        color = Color(backgroundColor),
                        shape = RoundedCornerShape(8.dp)
                    )
                }
                .conditional(borderColor != null) {
                    // As with the gradient, this require makes borderColor smart-cast to non-null
                    // for the Color call below.
                    require(borderColor != null)
                    border(
                        width = 1.dp,
                        color = Color(borderColor),
                        shape = RoundedCornerShape(8.dp)
                    )
                }
                .padding(
                    start = 5.5.dp, top = 0.5.dp, end = 5.5.dp, bottom = 1.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // The text is wrapped in both directions, so the chip grows with labelText instead of
            // clipping it.
            Text(
                text = labelText,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                style = TextStyle(
                    color = Color(textColor),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            )
        }
    }
}
