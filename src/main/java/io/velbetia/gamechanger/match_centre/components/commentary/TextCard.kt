/*
 * Renders one match commentary entry as a vertical stack: match time, a title row with icon, body
 * text, an optional network image and an optional divider. Each section appears only when its
 * source value is present. The body is turned from HTML into plain text when the display type is
 * "text". The image's aspect ratio and last painter are stored in CommentaryImageAspectRatioCache
 * by URL, so a card composed again can take its final size and show the picture before the new
 * load finishes.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.text.Html
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.utils.spResource


/**
 * Used only until a real ratio is cached or measured; at 360dp width it gives a 202.5dp tall
 * image.
 */
private const val DEFAULT_IMAGE_ASPECT_RATIO = 16f / 9f

@Composable
fun CommentaryTextItem(
    title: String? = null,
    commentaryItem: CommentaryV2,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.standard_padding)),
        horizontalAlignment = Alignment.Start
    ) {

        // Show the time of the event
        commentaryItem.attributes?.formattedMatchTime?.let {

            Text(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.halve_padding)),
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(id = R.dimen.font_size_14)
            )
        }

        // Show the title
        val commentaryType = CommentaryType.fromString(commentaryItem.attributes?.commentType)

        // A caller-supplied title wins over the type's display name; if both are null the whole
        // title row is skipped.
        val displayTitle = title ?: commentaryType?.displayName

        Log.d(TAG, "CommentaryTextItem displayTitle: $displayTitle")

        displayTitle?.let {

            // The title row still takes its icon from the parsed comment type even when an
            // explicit title is given.
            Log.d(TAG, "CommentaryTextItem: adding displayTitle ${commentaryItem.id}")

            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Unknown or missing comment types fall back to ic_circle, tinted to match the
                // title text.
                Image(
                    painter = painterResource(id = commentaryType?.icon ?: R.drawable.ic_circle),
                    contentDescription = "commentary icon",
                    modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.standard_padding))
                        .size(
                            dimensionResource(id = R.dimen.match_centre_commentary_icon)
                        )
                    ,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )

                // Title is word-capitalised here, so a display name of "yellow card" shows as
                // "Yellow Card".
                Text(
                    text = it.capitalizeWords(),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(id = R.dimen.font_size_16)
                )
            }

        }


        // Get the proper comment
        val commentText = if (commentaryItem.attributes?.displayType == "text") {

            // Compact mode keeps block elements from adding double newlines, and the trim
            // predicate strips every character up to and including space, so control characters
            // and newlines left at either end are removed too; a null comment leaves commentText
            // null.
            commentaryItem.attributes?.comment?.let { rawHtml ->
                val spannedText = Html.fromHtml(rawHtml, Html.FROM_HTML_MODE_COMPACT)

                // Trim any leading or trailing whitespace
                spannedText
                    .toString()
                    .trim { it <= ' ' }

            }
        }
        else {
            // For any other display type the comment is shown exactly as stored, with no markup
            // parsing.
            commentaryItem.attributes?.comment
        }

        // Show the body of the message
        val comment = commentText
        // Empty text is skipped as well as null, so HTML such as "<p></p>" that trims to "" adds
        // no body.
        if (comment != null && comment.isNotEmpty()) {

            Log.d(TAG, "CommentaryTextItem: adding comment ${commentaryItem.id}")

            // Body of message
            Text(
                text = comment,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.halve_padding)),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // Load the image
        commentaryItem.attributes?.imageKey?.let { imageKey ->
            val imageUrl = GcApiUrls.IMAGE_HANDLER_URL + imageKey

            // Keyed on the URL so the ratio resets when the card shows a different image; starting
            // from the cached ratio stops the layout jumping from 16:9 to the real shape when an
            // item scrolls back into view.
            var resolvedRatio by remember(imageUrl) {
                mutableFloatStateOf(
                    CommentaryImageAspectRatioCache.getRatio(imageUrl) ?: DEFAULT_IMAGE_ASPECT_RATIO
                )
            }

            // The painter kept from an earlier successful load serves as the placeholder, so the
            // picture is visible while the request runs again.
            val cachedPainter = remember(imageUrl) {
                CommentaryImageAspectRatioCache.getPainter(imageUrl)
            }

            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.standard_padding))
                    .fillMaxWidth()
                    .aspectRatio(resolvedRatio)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius))),
                placeholder = cachedPainter,
                onSuccess = { success ->
                    val width = success.result.image.width
                    val height = success.result.image.height
                    if (width > 0 && height > 0) {
                        // For a 1200x800 image this gives 1.5; the positive-size check keeps a
                        // zero or negative ratio out of aspectRatio and the cache.
                        val ratio = width.toFloat() / height.toFloat()
                        // Writing the state recomposes the image at its true proportions, and
                        // caching it lets the next composition start at that size.
                        resolvedRatio = ratio
                        CommentaryImageAspectRatioCache.putRatio(imageUrl, ratio)
                    }
                    // Capture the painter for use as placeholder on re-render
                    CommentaryImageAspectRatioCache.putPainter(imageUrl, success.painter)
                },
                contentScale = ContentScale.Crop,
            )
        }

        // Callers pass false for the last item so no divider trails the list.
        if (showDivider) {

            HorizontalDivider(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_padding)),
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

/**
 * Splits on single spaces only, so repeated spaces stay as empty words and are rejoined unchanged;
 * only the first character of each word is upper-cased and the rest is kept, so "RED card" becomes
 * "RED Card".
 */
private fun String.capitalizeWords(): String {
    return this.split(" ")
        .joinToString(" ") { word ->
            word.replaceFirstChar { char ->
                char.uppercase()
            }
        }
}
