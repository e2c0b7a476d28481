/*
 * Pairs a playlist title with its image key and mediaLibraryID.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class PlaylistAttributes(
    val imageData: PlaylistImageData,
    val title: String
)
