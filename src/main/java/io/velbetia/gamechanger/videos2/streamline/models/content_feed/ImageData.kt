/*
 * Groups landscape, square and vertical entries, each defaulting to a default-constructed
 * instance.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class ImageData(
    val landscape: Landscape? = Landscape(),
    val square: Square? = Square(),
    val vertical: Vertical? = Vertical()
)
