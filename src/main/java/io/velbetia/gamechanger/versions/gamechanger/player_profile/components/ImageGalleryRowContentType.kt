package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.models.news.ImageData

/**
 * Every row gets a null content type; out-of-range indexes still throw.
 */
internal class ImageGalleryRowContentType(
    private val items: List<ImageData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given.
        items[index]
        return null
    }
}
