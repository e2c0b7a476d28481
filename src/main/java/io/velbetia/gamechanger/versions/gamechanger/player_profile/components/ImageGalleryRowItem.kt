/*
 * Renders one image-gallery item in a lazy list: the image at the given index loads through Coil
 * from an image-handler URL, and a tap opens the gallery activity at that position.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.news.ImageData

internal class ImageGalleryRowItem(
    private val items: List<ImageData>,
    private val thumbnailWidth: Dp,
    private val context: Context,
    private val images: List<ImageData>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this read throws.
        val item = items[index]
        val imageHandlerUrl = "${GcApiUrls.IMAGE_HANDLER_URL}/${item.key}"
        // Width plus the 16:9 ratio fixes the height, e.g. 160dp wide gives 90dp tall; clip
        // precedes background so the fill keeps the rounded corners.
        val imageModifier = Modifier
            .width(thumbnailWidth)
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)

        AsyncImage(
            model = imageHandlerUrl,
            contentDescription = null,
            modifier = imageModifier.clickable {
                // The row's index is passed together with images, so the gallery opens on the
                // matching picture only when images is ordered like items.
                openGalleryActivity(
                    context = context,
                    imageList = images,
                    index = index
                )
            },
            contentScale = ContentScale.Crop
        )
    }
}
