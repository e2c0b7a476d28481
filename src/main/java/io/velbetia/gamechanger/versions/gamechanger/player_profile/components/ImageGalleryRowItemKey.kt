/*
 * Turns a key function of position and image into an index-only key by looking the image up in
 * items.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.models.news.ImageData

internal class ImageGalleryRowItemKey(
    private val key: (Int, ImageData) -> Any,
    private val items: List<ImageData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
