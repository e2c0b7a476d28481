/*
 * Animates the gallery list one item past its first visible item.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import androidx.compose.foundation.lazy.LazyListState
import io.velbetia.gamechanger.models.news.ImageData

suspend fun scrollToNextImage(galleryListState: LazyListState, images: List<ImageData>) {
    // E.g. 3 images with item 2 first visible stays at 2; no images gives 0.
    val nextIndex =
        (galleryListState.firstVisibleItemIndex + 1).coerceAtMost((images.size - 1).coerceAtLeast(0))
    galleryListState.animateScrollToItem(nextIndex)
}
