/*
 * Animates the gallery list back one item from its first visible item, never below index 0.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToPreviousImage(galleryListState: LazyListState) {
    val prevIndex =
        (galleryListState.firstVisibleItemIndex - 1).coerceAtLeast(0)
    galleryListState.animateScrollToItem(prevIndex)
}
