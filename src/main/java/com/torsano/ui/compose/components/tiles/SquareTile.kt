/*
 * Draws the rectangular tile and the live chip it shares with the round tile.
 * StorytellerSquareTile sizes a 9:16 box and reports its laid-out height. It stacks, in drawing
 * order, the background, the cover image, an optional dark scrim, a top chip or unread label, and
 * a bottom column with eyebrow and title. A map passed in by the caller counts how often each tile
 * id has been composed, so the cover crossfade plays only when an id is first seen. TileLiveChip
 * picks a gradient or solid background, a border and a text colour by the unread flag.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import coil.request.ImageRequest
import com.torsano.R
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.thumbnails.Thumbnails

/**
 * Success slot that only draws the loaded painter, kept as one top-level lambda instance shared by
 * every tile.
 */
private val squareTileSuccessContent: @Composable SubcomposeAsyncImageScope.(
    AsyncImagePainter.State.Success
) -> Unit = {
    this.SubcomposeAsyncImageContent()
}

/**
 * A rectangular story or clip tile: the cover image with the eyebrow and title over its bottom, a
 * live chip or an unread indicator at its top, styled by the theme's rectangular tile.
 *
 * [indexMap] is shared by all tiles of a list: the cover fades in only the first time a tile id is
 * shown in it. [isDarkTheme] picks the placeholder shade, [dimmed] lays a dark scrim under the
 * text, [outlined] draws a border around the tile, [hasFocus] (TV) marks the focused tile.
 * [onItemHeightPx] gets the tile's laid-out height.
 */
@Composable
internal fun StorytellerSquareTile(
    modifier: Modifier = Modifier,
    id: String,
    urlToCoverImage: Thumbnails,
    title: String,
    eyebrow: String?,
    unread: Boolean,
    pinned: Boolean,
    live: Boolean,
    alwaysLiveUnread: Boolean,
    liveChipCopy: String?,
    theme: UiTheme.Theme,
    isDarkTheme: Boolean,
    placeholder: Boolean,
    dimmed: Boolean,
    outlined: Boolean,
    indexMap: MutableMap<String, Int>,
    showUnreadIndicator: Boolean,
    settingsTheme: SettingsTheme?,
    showTitle: Boolean,
    hasFocus: Boolean = false,
    onItemHeightPx: (Dp) -> Unit = {},
    onClick: () -> Unit,
) {
    val tileTheme = theme.tiles.rectangularTile
    val shape = RoundedCornerShape(theme.primitives.cornerRadius.dp)
    val density = LocalDensity.current
    val context = LocalContext.current
    // Read once per id and kept by remember, so the SideEffect below adding this id does not flip
    // it to false on the tile's next recomposition.
    val firstShow = remember(id) { !indexMap.containsKey(id) }
    // Runs after every successful composition, so the count keeps growing on recomposition; only
    // the key's presence is ever read here.
    SideEffect { indexMap[id] = (indexMap[id] ?: 0) + 1 }
    // The settings theme may hide the titles of every tile.
    val titleShown = showTitle && settingsTheme?.appearance?.tiles?.title?.show != false

    Box(
        modifier = modifier
            .aspectRatio(9f / 16f)
            .onGloballyPositioned { with(density) { onItemHeightPx(it.size.height.toDp()) } }
            .clip(shape)
            .background(if (isDarkTheme) Color.DarkGray else Color.LightGray)
            .then(if (outlined || hasFocus) Modifier.border(if (hasFocus) 3.dp else 1.dp, Color(theme.colors.primary), shape) else Modifier)
            .clickable(enabled = !placeholder, onClick = onClick)
    ) {
        // A placeholder keeps only its grey background and border: no image, scrim, chip or text,
        // and clicks are disabled above.
        if (placeholder) return@Box
        // Rebuilt only when the thumbnails or firstShow change. An empty medium url falls back to
        // the large one, and the 300ms fade applies only on first show.
        val request = remember(urlToCoverImage, firstShow) {
            ImageRequest.Builder(context)
                .data(urlToCoverImage.medium.ifEmpty { urlToCoverImage.large })
                .crossfade(if (firstShow) 300 else 0)
                .build()
        }
        SubcomposeAsyncImage(
            model = request,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            success = squareTileSuccessContent,
        )
        // The scrim is clear over the top half and darkens to 60% black at the bottom edge, behind
        // the eyebrow and title.
        if (dimmed) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(0.5f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.6f)))
            )
        }
        when {
            // Order matters: a live tile shows the chip and never the unread label. The chip looks
            // unread when the tile is unread or alwaysLiveUnread is set.
            live -> TileLiveChip(
                Modifier.align(Alignment.TopStart).padding(tileTheme.padding.dp),
                tileTheme.liveChip,
                unread || alwaysLiveUnread,
                liveChipCopy,
            )
            // Needs both the caller's flag and an unread tile; otherwise the top corner stays
            // empty.
            showUnreadIndicator && unread -> {
                val indicator = tileTheme.unreadIndicator
                Text(
                    text = stringResource(R.string.storyteller_indicator_unread),
                    color = Color(indicator.textColor),
                    fontSize = indicator.textSize.sp,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(tileTheme.padding.dp)
                        .background(Color(indicator.backgroundColor), RoundedCornerShape(4.dp))
                        .then(indicator.borderColor?.let { Modifier.border(1.dp, Color(it), RoundedCornerShape(4.dp)) } ?: Modifier)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(tileTheme.padding.dp)
        ) {
            // Null or blank eyebrows are skipped. Its size and alpha are 80% of the title's, e.g.
            // a 15 textSize gives 12sp.
            if (!eyebrow.isNullOrBlank()) {
                Text(
                    text = eyebrow,
                    color = Color(tileTheme.title.textColor).copy(alpha = 0.8f),
                    fontSize = (theme.tiles.title.textSize * 0.8f).sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (titleShown) {
                Text(
                    text = title,
                    color = Color(tileTheme.title.textColor),
                    fontSize = theme.tiles.title.textSize.sp,
                    lineHeight = theme.tiles.title.lineHeight.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The live chip of a tile: the theme's read or unread colours, with [text] or the localized live
 * label.
 */
@Composable
internal fun TileLiveChip(
    modifier: Modifier,
    chipTheme: UiTheme.Theme.LiveChipTheme,
    isUnread: Boolean,
    text: String?,
) {
    // Fifty percent corners turn the chip into a pill at any width.
    val shape = RoundedCornerShape(50)
    val gradient = chipTheme.unreadBackgroundGradient
    // A gradient is used only for an unread chip whose theme defines one; every other case gets
    // the solid read or unread colour.
    val background = if (isUnread && gradient != null) {
        Modifier.background(Brush.horizontalGradient(listOf(Color(gradient.startColor), Color(gradient.endColor))), shape)
    } else {
        Modifier.background(Color(if (isUnread) chipTheme.unreadBackgroundColor else chipTheme.readBackgroundColor), shape)
    }
    // Null means no border is drawn for that state.
    val borderColor = if (isUnread) chipTheme.unreadBorderColor else chipTheme.readBorderColor
    Text(
        text = text?.takeIf { it.isNotBlank() } ?: stringResource(R.string.storyteller_indicator_live),
        color = Color(if (isUnread) chipTheme.unreadTextColor else chipTheme.readTextColor),
        fontSize = 11.sp,
        maxLines = 1,
        modifier = modifier
            .then(background)
            .then(borderColor?.let { Modifier.border(1.dp, Color(it), shape) } ?: Modifier)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
