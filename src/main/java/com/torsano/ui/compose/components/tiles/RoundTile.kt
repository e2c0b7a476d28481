/*
 * Draws one circular tile from the theme's circular tile settings. A single unread flag, worked
 * out from the watched and live inputs, picks the ring width, ring brush, outline colour and title
 * colour. A fixed or full-width Column holds two parts. The first is a square Box with the ring
 * borders, the clipped image or a grey disc, and the live chip shared with the rectangular tile.
 * The second is the optional title. Placeholder tiles draw only grey shapes, load no image and
 * ignore clicks.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.components.lists.row.VisibleTiles

/**
 * Success slot for SubcomposeAsyncImage that only draws the loaded painter; being a top-level
 * value, every tile passes the same lambda instance.
 */
private val roundTileSuccessContent: @Composable SubcomposeAsyncImageScope.(
    AsyncImagePainter.State.Success
) -> Unit = {
    this.SubcomposeAsyncImageContent()
}

/**
 * A round story tile: the circular image inside the read or unread indicator ring, a live chip
 * over the ring's bottom and the title below, styled by the theme's circular tile.
 *
 * A live tile with [alwaysLiveUnwatched] keeps the unread look. [showBadge] picks the placeholder
 * shade (dark), [compact] keeps the title to one line, [hasFocus] (TV) marks the focused tile.
 * With [visibleTiles] enabled the tile fills the width the row gives it.
 */
@Composable
internal fun StorytellerRoundTile(
    modifier: Modifier = Modifier,
    tileIcon: String,
    tileTitle: String,
    storiesUnwatched: Boolean,
    isLive: Boolean,
    pinned: Boolean,
    alwaysLiveUnwatched: Boolean,
    customLiveChipText: String?,
    isPlaceholder: Boolean,
    showBadge: Boolean,
    theme: UiTheme.Theme,
    compact: Boolean,
    visibleTiles: VisibleTiles,
    showTitle: Boolean,
    hasFocus: Boolean,
    onClick: () -> Unit,
) {
    val circular = theme.tiles.circularTile
    // For example storiesUnwatched=false, isLive=true and alwaysLiveUnwatched=true give
    // unread=true, so a fully watched live tile keeps every unread colour and width below.
    val unread = storiesUnwatched || (isLive && alwaysLiveUnwatched)
    // Serves both as the placeholder ring colour and as the disc shown behind the image while it
    // loads.
    val placeholderColor = if (showBadge) Color.DarkGray else Color.LightGray
    // The theme widths are plain numbers turned into dp; the same width also sets the image inset
    // further down.
    val ringWidth = (if (unread) circular.unreadBorderWidth else circular.readBorderWidth).dp
    val gradient = circular.unreadIndicatorGradient
    // Placeholder wins over everything, a gradient is used only when unread and the theme has one,
    // and otherwise one solid colour is wrapped as a two-stop gradient so every branch yields a
    // Brush for border().
    val ring = when {
        isPlaceholder -> Brush.linearGradient(listOf(placeholderColor, placeholderColor))
        unread && gradient != null -> Brush.linearGradient(listOf(Color(gradient.startColor), Color(gradient.endColor)))
        else -> Color(if (unread) circular.unreadIndicatorColor else circular.readIndicatorColor).let { Brush.linearGradient(listOf(it, it)) }
    }
    // Nullable: when the theme gives no colour, the thin outline below is skipped.
    val ringBorderColor = if (unread) circular.unreadIndicatorBorderColor else circular.readIndicatorBorderColor

    Column(
        modifier = modifier
            .then(if (visibleTiles.isEnabled()) Modifier.fillMaxWidth() else Modifier.width(80.dp))
            .clickable(enabled = !isPlaceholder, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The focus, outline and ring borders all use the same circular bounds of this square Box,
        // with no padding between them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .then(if (hasFocus) Modifier.border(3.dp, Color(theme.colors.primary), CircleShape) else Modifier)
                .then(ringBorderColor?.let { Modifier.border(1.dp, Color(it), CircleShape) } ?: Modifier)
                .border(ringWidth, ring, CircleShape),
        ) {
            // The inset is the ring width plus a 2dp gap, so the image sits inside the ring; an
            // unread width of 3 gives a 5dp inset on every side.
            val imageModifier = Modifier
                .fillMaxSize()
                .padding(ringWidth + 2.dp)
                .clip(CircleShape)
                .background(placeholderColor)
            // A placeholder gets only the grey disc and starts no image load.
            if (isPlaceholder) {
                Box(imageModifier)
            } else {
                // The icon string goes straight in as the model; the crop fills the circle without
                // distortion.
                SubcomposeAsyncImage(
                    model = tileIcon,
                    contentDescription = tileTitle,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                    success = roundTileSuccessContent,
                )
            }
            // The chip is pushed 6dp down from the bottom centre so it overlaps the ring's lower
            // edge.
            if (isLive && !isPlaceholder) {
                TileLiveChip(
                    Modifier.align(Alignment.BottomCenter).offset(y = 6.dp),
                    circular.liveChip,
                    unread,
                    customLiveChipText,
                )
            }
        }
        if (showTitle) {
            // Placeholders render an empty string rather than the title; the colour follows the
            // unread flag and long titles end in an ellipsis.
            Text(
                text = if (isPlaceholder) "" else tileTitle,
                color = Color(if (unread) circular.title.unreadTextColor else circular.title.readTextColor),
                fontSize = theme.tiles.title.textSize.sp,
                lineHeight = theme.tiles.title.lineHeight.sp,
                textAlign = TextAlign.Center,
                maxLines = if (compact) 1 else 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}
